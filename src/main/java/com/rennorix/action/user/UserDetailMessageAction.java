/*
 * Handles an incoming user-detail message through one shared instance that passes the resulting
 * user to an injected IUserDetailDo handler. The handler must be set through the setter before
 * doAction is called, or doAction throws NoInitDoActionException.
 */
package com.rennorix.action.user;

import com.rennorix.GameClient;
import com.rennorix.action.AbstractAction;
import com.rennorix.doAction.user.IUserDetailDo;
import com.rennorix.exception.NoInitDoActionException;
import com.rennorix.message.user.UserDetailMessage;
import com.rennorix.pojo.User;

/**
 * 用户详细信息消息动作
 * 
 */
public class UserDetailMessageAction extends AbstractAction<UserDetailMessage> {

	private IUserDetailDo userDetailDoImpl;

	// 设置单例模式
	private static UserDetailMessageAction action = new UserDetailMessageAction();

	public static UserDetailMessageAction getInstance() {
		return action;
	}

	public void setUserDetailDoImpl(IUserDetailDo userDetailDoImpl) {
		this.userDetailDoImpl = userDetailDoImpl;
	}

	@Override
	public void doAction(UserDetailMessage message)
			throws NoInitDoActionException {
		// 检测用户行为是否被初始化
		if (userDetailDoImpl == null) {
			throw new NoInitDoActionException(IUserDetailDo.class);
		}

		// Any state other than 1 passes null to the handler.
		if (message.getState() == 1) {
			User other = message.getUser();
			User user = GameClient.getInstance().getUser();
			// For a message about the client's own user, its email, password, phone and age are
			// copied onto the local user and that object is passed on. Any other user is passed on
			// as received.
			if (user.getId() == other.getId()) {
				user.setEmail(other.getEmail());
				user.setPassword(other.getPassword());
				user.setPhone(other.getPhone());
				user.setAge(other.getAge());
				userDetailDoImpl.doUserDetail(user);
			} else {
				userDetailDoImpl.doUserDetail(other);
			}
		} else {
			userDetailDoImpl.doUserDetail(null);
		}
	}

}
