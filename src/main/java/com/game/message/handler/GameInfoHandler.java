/*
 * Loads the static game tables into memory and then replies. NameGenerator supplies rows for
 * items, levels, rewards, groups and rounds, and each set is loaded into its own cache before
 * InfoHandler builds the reply, so the reply reads fresh data. handle passes the incoming request
 * on, while refreshInfo, which LoginHandler calls on a first login, reloads the tables and calls
 * InfoHandler with null.
 */
package com.game.message.handler;

import com.game.error.ListenerMissingException;
import com.game.error.ProtocolException;
import com.game.manager.data.DrawCache;
import com.game.manager.data.GroupCache;
import com.game.manager.data.ItemCache;
import com.game.manager.data.RewardCache;
import com.game.manager.data.RoundCache;
import com.game.message.MessageHandler;
import com.game.message.config.NameGenerator;
import com.game.net.Request;
import com.game.request.info.GameInfoRequest;
import com.game.response.info.InfoHandler;

import java.util.List;

/**
 * 处理进入游戏请求,将游戏数据加载到缓存中并返回给客户端
 */
public final class GameInfoHandler extends MessageHandler {
	
	/**********************************private attribute*************************/
	
	private static GameInfoHandler instance = new GameInfoHandler();
	
	public static GameInfoHandler getInstance () {
		
		return instance;
	}
	
	/**
	 * 重新加载游戏数据,并发送一个空的游戏信息请求
	 * 
	 * @throws ListenerMissingException 
	 */
	public static void refreshInfo(GameInfoRequest gir) throws ListenerMissingException {
		
		// The gir argument is not used; InfoHandler receives null, so it must cope with a missing
		// request.
		loadGameInfo();
		
		InfoHandler.getInstance().handle(null);
	}
	
	
	public static void loadGameInfo() {
		
		List<List<String>> strings = NameGenerator.itemRows();
		
		List<List<String>> levels = NameGenerator.levelRows();
		
		List<List<String>> rewards = NameGenerator.rewardRows();
		
		List<List<String>> groups = NameGenerator.groupRows();
		
		List<List<String>> rounds = NameGenerator.roundRows();
		/**
		 * 将数据缓存到内存中
		 */
		ItemCache.getInstance().loadItems(strings);
		
		// Level rows feed DrawCache, which TrackStartHandler and TrackFinishHandler query by track
		// id through getLevel.
		DrawCache.getInstance().loadLevels(levels);
		
		RewardCache.getInstance().loadRewards(rewards);
		
		GroupCache.getInstance().loadGroups(groups);
		
		RoundCache.getInstance().loadRounds(rounds);
	}

	@Override
	public final void handle (Request request) throws ProtocolException {
		
		GameInfoRequest gir = (GameInfoRequest) request;

		// The tables are reloaded on every game info message, not only on the first.
		loadGameInfo();
		
		InfoHandler.getInstance().handle(gir);
	}
	
}
