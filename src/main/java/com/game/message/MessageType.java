/*
 * Maps each numeric message code to the singleton handler that processes it. Each constant pairs
 * one code with the instance returned by that handler's getInstance, captured once when the enum
 * is initialized. A dispatcher can match an incoming code against getCode and then call handle on
 * the object from getHandler. Codes are not in numeric order, and nothing here checks that they
 * stay distinct, so a new constant needs a code that no other constant uses.
 */
package com.game.message;

import com.game.message.handler.BuyCarHandler;
import com.game.message.handler.Car4TipsHandler;
import com.game.message.handler.ChangeCarStatHandler;
import com.game.message.handler.ChangeUserHandler;
import com.game.message.handler.DiamondBuyHandler;
import com.game.message.handler.GameInfoHandler;
import com.game.message.handler.LoginHandler;
import com.game.message.handler.TrackFinishHandler;
import com.game.message.handler.TrackStartHandler;
import com.game.message.handler.UpdateTeachHandler;
import com.game.message.handler.UsePropsHandler;

/**
 * 枚举消息类型和对应的处理器
 * Code条码
 * Handler处理器
 */
public enum MessageType {

	/**
	 * 登录消息
	 */
	Message_Login(2, LoginHandler.getInstance()),
	
	/**
	 * Code 5 goes to the handler that changes either the nickname or the avatar.
	 */
	Message_Complete_Info(5, ChangeUserHandler.getInstance()),
	
	/**
	 * 购买赛车
	 */
	Message_BUY_CAR(64, BuyCarHandler.getInstance()),
	
	Message_CHANGE_CARSTAT(75, ChangeCarStatHandler.getInstance()),
	
	/**
	 * 游戏开始处理消息
	 */
	Message_TRACK_START(70, TrackStartHandler.getInstance()),
	
	Message_TRACK_FINISH(71, TrackFinishHandler.getInstance()),
	
	/**
	 * 进入游戏时读取游戏相应的信息
	 */
	Message_Game_Info(44, GameInfoHandler.getInstance()),
	
	/**
	 * 使用道具
	 */
	Message_USE_PROPS(81, UsePropsHandler.getInstance()),
	
	Message_DIAMOND_BUY(83, DiamondBuyHandler.getInstance()),
	
	Message_CAR4_TIPS(84, Car4TipsHandler.getInstance()),
	
	Message_UPDATE_TEACH(82, UpdateTeachHandler.getInstance());
	/*******************************private attribute*****************************/
	
	private MessageType (int code, MessageHandler handler) {
		
		this.code = code;
		
		this.handler = handler;
	}
	
	private int code;
	
	private MessageHandler handler;
	
	/*******************************getter & setter*******************************/
	
	public final int getCode () {
		
		return this.code;
	}

	/**
	 * Returns the instance captured at enum initialization, so every message of this type shares
	 * one handler object.
	 */
	public final MessageHandler getHandler() {
		return handler;
	}
}
