/*
 * Logs a user in. It reads the first-login flag and the stored user, reloads the game tables on a
 * first login, and installs the user in the server session. It then grants the daily stamina
 * refill when markLoginDay returns true and applies gold and level from the request. It flags a
 * new version when the session status exceeds the stored version, flushes pending sync, and sends
 * the reply through LogoutHandler.
 */
package com.game.message.handler;

import com.game.core.ServerSession;
import com.game.core.dispatch.battle.DailyRewardHandler;
import com.game.core.manager.NoticeStore;
import com.game.error.ProtocolException;
import com.game.message.MessageHandler;
import com.jalrolin.prefs.UserPrefs;
import com.game.model.UserData;
import com.game.net.Request;
import com.game.request.user.LoginRequest;
import com.game.handler.user.LogoutHandler;
import com.game.sync.SyncManager;

/**
 * 查询用户信息,比较新旧版本,将处理结果返回客户端
 */
public final class LoginHandler extends MessageHandler {
	
	/**************************private attribute*********************************/
	
	private static LoginHandler instance = new LoginHandler();
	
	/**************************getter & setter*********************************/
	
	public static LoginHandler getInstance () {
		
		return instance;
	}
	
	/**
	 * 处理用户登录逻辑,检查用户是否是第一次登录游戏,如果是,那么将游戏数据缓存到
	 * 内存中。
	 */
	@Override
	public final void handle (Request request) throws ProtocolException {
		
		LoginRequest lr = (LoginRequest) request;
		
		// Captured before any other step and echoed to the client through setFirst.
		boolean isFirst = UserPrefs.getInstance().isFirst();
		
		UserData userData = UserPrefs.getInstance().loadUser();
		
		if (isFirst) {
			
			GameInfoHandler.getInstance().refreshInfo(null);
		}
		
		// Later handlers read this session copy, for example DiamondBuyHandler and
		// TrackFinishHandler through getUserInfo.
		ServerSession.getInstance().setUserInfo(userData);
		
		// 每日第一次登陆奖励体力: the day's first login fills the stamina to its cap of 5. The session
		// copy is set first, so the new user's UserSyncThread stores 5 whenever it runs.
		if (UserPrefs.getInstance().markLoginDay()) {
			userData.setStrength(5);
			UserPrefs.getInstance().restoreStrength(5);
			DailyRewardHandler.getInstance().getListener().onDailyReward(true, 5, NoticeStore.getInstance().getNotices());
		}
		
		// Gold from the request is added to the session copy only, and the level is overwritten
		// rather than added to.
		userData.addGold(lr.getGold());
		
		userData.setLevel(lr.getLevel());
		
		lr.setCode((byte) 1);
		
		lr.setFirst(isFirst);
		
		int curVersion = UserPrefs.getInstance().getNewVersion();
		
		System.out.println("----version-------" + curVersion + "----2---:" + ServerSession.getInstance().getStatus());
		
		// For example, a session status of 3 against a stored version of 2 sets the new-version
		// flag and calls markNewVersion; equal values leave the flag false.
		if (ServerSession.getInstance().getStatus() > curVersion) {
			
			System.out.println("----version-------" + curVersion + "----2---:" + ServerSession.getInstance().getStatus());
			
			lr.setNewVersion(true);
			
			UserPrefs.getInstance().markNewVersion();
		}
		
		// Runs after the session user, stamina, gold and level have all been updated.
		SyncManager.getInstance().flush();
		
		LogoutHandler.getInstance().handle(lr);
	}
}
