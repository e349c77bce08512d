/*
 * Receives the activity list from the server, stores each item in the facade's shared activities
 * map keyed by item id, then turns the presence or absence of specific ids in that map into static
 * flags on several screen and state classes. Entries are only added here and never removed, so
 * flags are computed from everything stored by this and earlier calls. The boolean argument
 * additionally stores a preference and sets the difficulty when true.
 */
package com.game.core;

import com.game.core.listener.activity.ActivityListListener;
import com.game.core.model.ActivityItem;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.garage.RankScreen;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;

import java.util.List;

final class ActivityListCallback implements ActivityListListener {
    final GameFacade gameFacade;

    ActivityListCallback(GameFacade gameFacade) {
        this.gameFacade = gameFacade;
    }

    @Override
    public void onActivityList(boolean z, List list) {
        // A null or empty list leaves the map unchanged, and the flag checks below still run
        // against whatever earlier calls stored.
        if (list == null || list.size() <= 0) {
            System.out.println("activity list is null");
        } else {
            System.out.println("activity size is " + list.size());
            for (ActivityItem activityItem : (List<ActivityItem>) list) {
                System.out.println(activityItem.toString());
                // put replaces any earlier item with the same id, so a repeated id keeps the last
                // one seen in the list.
                this.gameFacade.activities.put(activityItem.getId(), activityItem);
            }
            // Prints the boss-fight flag as it stood before this call, since it is only updated
            // further down.
            System.out.println("Commons.isHaveActivity" + GameState.isBossFight);
        }
        // Each block below sets its flag from whether the id is in the map, so every flag is
        // recomputed on each call, not only for ids in this list.
        if (this.gameFacade.activities.get(17) != null) {
            MainActivity.flagB = true;
        } else {
            MainActivity.flagB = false;
        }
        if (this.gameFacade.activities.get(18) != null) {
            MainActivity.gameReady = true;
        } else {
            MainActivity.gameReady = false;
        }
        if (this.gameFacade.activities.get(19) != null) {
            MainActivity.flagA = true;
        } else {
            MainActivity.flagA = false;
        }
        if (this.gameFacade.activities.get(22) != null) {
            MainActivity.isChannelThree = true;
        } else {
            MainActivity.isChannelThree = false;
        }
        if (this.gameFacade.activities.get(23) != null) {
            MainActivity.flagK = true;
            // split takes a regex, and "br" matches those two letters literally; for example "a br
            // b" gives the lines "a " and " b".
            RankScreen.rewardLines = ((ActivityItem) this.gameFacade.activities.get(23)).getDescription().split("br");
            RankScreen.startTime = ((ActivityItem) this.gameFacade.activities.get(23)).getStartTime();
            RankScreen.endTime = ((ActivityItem) this.gameFacade.activities.get(23)).getEndTime();
        } else {
            MainActivity.flagK = false;
        }
        if (this.gameFacade.activities.get(26) != null) {
            MainActivity.flagL = true;
        } else {
            MainActivity.flagL = false;
        }
        if (this.gameFacade.activities.get(27) != null) {
            GameState.isBossFight = true;
        } else {
            GameState.isBossFight = false;
        }
        if (this.gameFacade.activities.get(2) != null) {
            BaseScreen.isSpecialOpen = true;
        } else {
            BaseScreen.isSpecialOpen = false;
        }
        if (this.gameFacade.activities.get(29) != null) {
            BaseScreen.isEventOpen = true;
        } else {
            BaseScreen.isEventOpen = false;
        }
        if (this.gameFacade.activities.get(32) != null) {
            MainActivity.flagY = true;
        } else {
            MainActivity.flagY = false;
        }
        // Unlike the other checks, ids 36, 37 and 38 can only clear their flags; when the id is
        // present the flag keeps whatever value it already had.
        if (this.gameFacade.activities.get(36) == null) {
            GameState.isLoading = false;
        }
        if (this.gameFacade.activities.get(37) == null) {
            GameState.isConnected = false;
        }
        if (this.gameFacade.activities.get(38) == null) {
            GameState.isShaking = false;
        }
        if (this.gameFacade.activities.get(49) != null) {
            MainActivity.flagZ = true;
        } else {
            MainActivity.flagZ = false;
        }
        if (this.gameFacade.activities.get(50) != null) {
            MainActivity.flagAlpha = true;
        } else {
            MainActivity.flagAlpha = false;
        }
        // With z false, the preference and difficulty are left untouched.
        if (z) {
            VibrationHelper.setBoolPref("Is_ZhongliPre", true);
            GameState.difficulty = 1;
        }
    }
}
