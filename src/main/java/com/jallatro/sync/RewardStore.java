package com.jallatro.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the reward lists the server sends for the screens that BaseScreen opens after them: the
 * daily notices, and the offer with its title, message, extra text and mode.
 */
public final class RewardStore {
	private static RewardStore instance;
	private List items = new ArrayList();
	private List offerItems = new ArrayList();
	private String title;
	private String message;
	private String extra;
	private int mode;

	public static RewardStore getInstance() {
		if (instance == null) {
			instance = new RewardStore();
		}
		return instance;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final void setOffer(List items, String title, String message, String extra, int mode) {
		this.offerItems = items;
		this.title = title;
		this.message = message;
		this.extra = extra;
		this.mode = mode;
	}
}
