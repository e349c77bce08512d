/*
 * Handles the server's reply to an avatar or nickname change. Every open dialog is closed first,
 * and the result code then picks one of three outcomes: message 7 to the main handler, the coin
 * dialog, or storing the returned id and posting message 11.
 */
package com.game.core;

import com.game.listener.user.AvatarListener;
import com.jallatro.race.BaseScreen;

final class AvatarCallback implements AvatarListener
{
    final GameFacade facade;

    AvatarCallback(GameFacade facade)
    {
        this.facade = facade;
    }

    @Override
    public final void onAvatarChanged(int resultCode
                                ,String avatarId)
    {
        System.out.println("修改昵称或者是头像id-----:" + avatarId);
        BaseScreen.dialogManager.dismissAll();
        if (resultCode == 1)
        {
            System.out.println("改变成---");
            System.out.println(GameFacade.network.getUserInfo().getNickname());
            BaseScreen.mainHandler.sendEmptyMessage(7);
        } else if (resultCode == 2)
        {
        	BaseScreen.dialogManager.dismissAll();
        	BaseScreen.showCoinDialog(); 
        	System.out.println("--头像id--"+GameFacade.network.getUserInfo().getAvatarImg());
        		
        } else
        {
            // Stored before message 11 is sent, so whatever handles that message already sees the
            // new id in BaseScreen.avatarId.
            BaseScreen.avatarId = avatarId;

            BaseScreen.mainHandler.sendEmptyMessage(11);
        }
    }

    
}
