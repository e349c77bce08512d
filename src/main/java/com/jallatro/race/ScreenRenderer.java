package com.jallatro.race;

import android.content.Context;

import com.jallatro.garage.RaceScreen;
import com.threed.jpct.util.MemoryHelper;

/**
 * The boss stage's HUD (phase 2): RaceScreen's HUD and buttons, and the boss stage's result page,
 * which a release leaves as the other result pages do.
 */
public final class ScreenRenderer extends RaceScreen {

    public ScreenRenderer(Context activity, GameView surf) {
        super(activity, surf);
    }

    /**
     * On the result page (phase2 2 lost, 3 won) a tap only shortens the countdown while it runs;
     * after it the return button (346..466 by 404..454, as drawResult draws it) goes back to the
     * stage screen. Otherwise the HUD buttons take the release.
     */
    @Override
    public void onRelease(float x, float y) {
        if (phase2 != 2 && phase2 != 3) {
            super.onRelease(x, y);
        } else if (countdown > 0) {
            countdown -= 30;
        } else if (x >= 346.0F && x <= 466.0F && y >= 404.0F && y <= 454.0F) {
            world.removeAll();
            MemoryHelper.compact();
            GameView.mode = 0;
            resumeStage();
        }
    }
}
