/*
 * Logs the sign-in reply and passes the gold amount, the first-sign flag and the list to
 * BaseScreen.setListMode unchanged.
 */
package com.game.core;

import com.game.listener.user.SignInListener;
import com.jallatro.race.BaseScreen;

import java.util.List;

final class SignInCallback implements SignInListener {
	final GameFacade facade;

	SignInCallback(GameFacade facade) {
		this.facade = facade;
	}

    @Override
    public final void onSignInResult(int gold, boolean isFirstSign, List unusedParam) 
    {
    	// unusedParam.toString() throws NullPointerException for a null list, before setListMode
    	// is reached.
    	System.out.println("签到回调^^^^^^----------"+gold+"---是否签到"+"-----"+isFirstSign+"----"+unusedParam.toString());
    	BaseScreen.setListMode(gold, isFirstSign, unusedParam);
        
    }
    
}
