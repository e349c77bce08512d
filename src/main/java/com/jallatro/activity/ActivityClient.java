package com.jallatro.activity;

import com.game.core.GameFacade;
import com.game.core.model.ActivityItem;

/**
 * Looks up the activities that the server sent, by id. A missing id gives null.
 */
public final class ActivityClient {
    private static ActivityClient instance;

    public static ActivityClient getInstance() {
        if (instance == null) {
            instance = new ActivityClient();
        }
        return instance;
    }

    public ActivityItem getActivity(int id) {
        return (ActivityItem) GameFacade.getInstance().activities.get(id);
    }
}
