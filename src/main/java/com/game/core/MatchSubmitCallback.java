/*
 * Turns the result of a score submission into two static TrackRenderer flags. flagOne is cleared
 * in every branch. flagTwo is set for result codes 1 and 2 and cleared for any other code.
 */
package com.game.core;

import com.game.listener.matchsubmit.MatchSubmitListener;
import com.jallatro.race.TrackRenderer;

final class MatchSubmitCallback implements MatchSubmitListener {
	final GameFacade facade;

	MatchSubmitCallback(GameFacade facade) {
		this.facade = facade;
	}

   @Override
   public final void onSubmitResult(int resultCode, int rankingId) {
    System.out.println("--大奖赛提交积分回调---"+resultCode);
    if(resultCode==1){
        	TrackRenderer.flagOne=false;
        	TrackRenderer.flagTwo=true;
           }else if(resultCode==2){
           	TrackRenderer.flagOne=false;
           	TrackRenderer.flagTwo=true;
           }else{
           	TrackRenderer.flagOne=false;
           	TrackRenderer.flagTwo=false;
           }
    
}
	

}
