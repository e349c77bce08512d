/*
 * Advances the loading bar. Each run raises the shared GameState.energy by one, capped at 99, sets
 * the bar width to that percentage of 232 design units, and reposts itself on the owner's handler
 * after 70 ms.
 */
package com.jallatro.ui;

import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.R;

final class ProgressUpdater implements Runnable {
    final LoadingDialog2 owner;

    ProgressUpdater(LoadingDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The cap at 99 keeps the bar from ever filling completely while this loop runs.
        if(++GameState.energy >= 99) {
            GameState.energy = 99;
        }

        this.owner.progressBar = (ImageView)this.owner.findViewById(R.id.loading_iv_tiao);
        LayoutParams layoutParam = (LayoutParams)this.owner.progressBar.getLayoutParams();
        // With energy 50 this is 50*232/100 = 116 design units, which becomes 174 pixels when
        // cameraX is 1.5.
        layoutParam.width = (int)(GameState.energy * 232 / 100 * GameState.cameraX);
        layoutParam.height = (int)(17.0F * GameState.cameraY);
        layoutParam.leftMargin = (int)(4.0F * GameState.cameraX);
        layoutParam.topMargin = (int)(-2.0F * GameState.cameraY);
        this.owner.progressBar.setLayoutParams(layoutParam);
        this.owner.handler.postDelayed(this.owner.progressRunnable, 70L);
        if(GameState.energy >= 100) {
            GameState.energy = 100;
        }

    }
}
