/*
 * Receives the start parameters of a PVE race, logs the network state and the speed and
 * acceleration values, then closes all dialogs and hands every argument unchanged to
 * BaseScreen.startGame. The only branch adds an error-stream print of the message when i is 0.
 */
package com.game.core;

import com.game.core.listener.pve.PveStartListener;
import com.jallatro.race.BaseScreen;

import java.util.List;

final class PveStartCallback implements PveStartListener {
    final GameFacade gameFacade;

    PveStartCallback(GameFacade gameFacade) {
        this.gameFacade = gameFacade;
    }

    @Override
    public void onPveStart(int i, String str, List list, double d,
                           double d2, int i2, List list2, double d3, int i3,
                           int i4) {
        System.out.println("pve开始:" + GameFacade.getNetwork().getState());
        System.out.println("pve开始--竞技力是否低于赛道竞技力1为true:"
                + i2);
        System.out.println("---pve赛车手的实际速度----" + d);
        System.out.println("---pve赛车手的面板速度----" + d2);
        // Both lists are cast to List<Double> and iterated, so each must be non-null and hold
        // Double elements or the loop throws before the game starts.
        for (Double d4 : (List<Double>) list) {
            System.out.println("-----speed---" + d4);
        }
        System.out.println("----pve赛车手的加速度---" + d3);
        for (Double d5 : (List<Double>) list2) {
            System.out.println("-----ai加速度---" + d5);
        }
        // i equal to 0 still goes on to start the game; the message is just also printed to
        // stderr.
        if (i == 0) {
            System.err.println(str);
        }
        BaseScreen.dialogManager.dismissAll();
        BaseScreen.startGame(i, str, list, d, d2, i2, list2, d3, i3,
                i4);
    }
}
