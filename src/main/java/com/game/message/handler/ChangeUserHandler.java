/*
 * Applies either a nickname change or an avatar change, never both in one call. The request type
 * records which change was made, and the request then goes to the prize draw handler with a
 * success status.
 */
package com.game.message.handler;

import com.game.error.ProtocolException;
import com.game.message.MessageHandler;
import com.game.message.common.ResultCode;
import com.jalrolin.prefs.UserPrefs;
import com.game.net.Request;
import com.game.request.user.ChangeUserRequest;
import com.game.handler.user.PrizeDrawHandler;

/**
 * 修改昵称或头像
 */
public final class ChangeUserHandler extends MessageHandler {

	/**************************private attribute******************************/
	
	private static ChangeUserHandler instance = new ChangeUserHandler();
	
	/**************************static attribute****************************/
	
	public static ChangeUserHandler getInstance () {
		
		return instance;
	}
	
	@Override
	public final void handle (Request request) throws ProtocolException {
	
		ChangeUserRequest cur = (ChangeUserRequest) request;
		
		String newNickname = cur.getNewNickname();
		
		int avatarId = cur.getNewAvatarId();
		
		// A non-empty nickname takes priority: type 1 means a nickname change, and any avatar id
		// in the request is ignored. Because the empty literal is the receiver, a null nickname
		// also enters this branch.
		if(!"".equals(newNickname)) {
			
			cur.setType((byte) 1);
			
			UserPrefs.getInstance().changeNickname(newNickname);
			
			cur.setNickname(newNickname);
			
		} else if(avatarId != -1) {
			
			// Type 2 marks an avatar change; -1 means no avatar change. With an empty nickname and
			// avatar -1, the type stays unset, but the status below still reports success.
			cur.setType((byte) 2);
			
			UserPrefs.getInstance().changeAvatar(avatarId);
			
			cur.setAvatarId(avatarId);
		}
		
		int status = ResultCode.CHANGE_USER_SUCCESS.getCode();
		
		cur.setStatus(status);
		
		PrizeDrawHandler.getInstance().handle(cur);
	}
}
