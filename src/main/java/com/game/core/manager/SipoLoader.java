package com.game.core.manager;

/**
 * Looks up the server host off the caller's thread.
 */
final class SipoLoader extends Thread {
	final ServerHost host;

	SipoLoader(ServerHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		this.host.getAllIp();
	}
}
