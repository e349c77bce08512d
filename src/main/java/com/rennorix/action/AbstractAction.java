package com.rennorix.action;

import com.rennorix.exception.NoInitDoActionException;

/**
 * Handles one kind of received message M and hands it to the behaviour set on the action.
 */
public abstract class AbstractAction<M> {

	public abstract void doAction(M message) throws NoInitDoActionException;
}
