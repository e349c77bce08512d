/*
 * Routes Android key, touch and sensor input to either the menu layer or the race scene, chosen by
 * the static mode field. The static screen references are shared, and the handlers use menu and
 * logic without null checks, so these must be set before input arrives in the matching mode. Touch
 * positions are rescaled before dispatch, and tilt readings drive steering and the finished flag
 * on BattleScene.
 */
package com.jallatro.race;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import com.jallatro.garage.RaceScreen;
import com.jallatro.garage.ShopScreen;
import com.jallatro.garage.SplashScreen;
import com.jallatro.log.DebugLog;
import com.jallatro.tools.GameState;

public final class GameView extends GLSurfaceView implements SensorEventListener, SurfaceHolder.Callback {
    /**
     * 0 sends input to BaseScreen and menu, 1 to BattleScene and logic; any other value makes the
     * handlers swallow events without dispatching them.
     */
    public static int mode = 0;
    public static BattleScene logic = null;
    public static BaseScreen menu = null;
    public static SplashScreen hud = null;
    public static ShopScreen stage = null;
    public static RaceScreen dialog = null;
    public static RaceScreen renderer = null;
    private Context context;

    public GameView(Context ctx, int w, int h) {
        super(ctx);
        context = ctx;
        setKeepScreenOn(true);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the default handler so the system volume still works; all other keys
        // are consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, event);
        }
        if (mode == 0) {
            BaseScreen.onSkip(keyCode);
        } else if (mode == 1) {
            BattleScene.onIdle(keyCode);
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mode == 0) {
            BaseScreen.handleKeyAction(keyCode);
        } else if (mode == 1) {
            logic.onKeyDown(keyCode);
        }
        return true;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Locking on the view keeps each reading's updates to BattleScene from interleaving with
        // another synchronized block on this view.
        synchronized (this) {
            float pitch = event.values[1];
            // A magnitude of 1.0 or more on axis 1, or endless mode, sets finished; for example,
            // pitch 0.4 outside endless mode clears it.
            if (Math.abs(pitch) >= 1.0f || BattleScene.getRaceMode() == BattleScene.MODE_ENDLESS) {
                BattleScene.finished = true;
            } else {
                BattleScene.finished = false;
            }
            // tilt steering
            if (GameState.difficulty == 1 && BattleScene.playStart > 0L) {
                if (BattleScene.fps > 0) {
                    // Readings within ±0.8 form a dead zone that resets steering: 0.9 swipes with
                    // direction 1, -0.9 with -1, and 0.5 calls resetStage. Swipes only happen
                    // while fps is positive.
                    if (pitch > 0.8f) {
                        BattleScene.startSwipe(1);
                    } else if (pitch < -0.8f) {
                        BattleScene.startSwipe(-1);
                    } else {
                        BattleScene.resetStage();
                    }
                }
                // dirty is cleared on every reading while tilt steering is active, even when fps
                // is 0 and no swipe was made.
                logic.dirty = false;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        DebugLog.warn("", "" + action);
        // touch coordinates are scaled to the 800x480 design resolution
        if (action == 0) {
            float x = event.getX();
            float y = event.getY();
            // Example: with touchX 1600, a raw x of 400 becomes 400 * 800 / 1600 = 200.
            float scaledX = (x * 800.0f) / GameState.touchX;
            float scaledY = (y * 480.0f) / GameState.touchY;
            if (mode == 0) {
                menu.touchDown(scaledX, scaledY);
            } else if (mode == 1) {
                logic.onTouchUp(scaledX, scaledY);
            }
        }
        if (action == 2) {
            float x = event.getX();
            float y = event.getY();
            float scaledX = (x * 800.0f) / GameState.touchX;
            float scaledY = (y * 480.0f) / GameState.touchY;
            if (mode == 0) {
                menu.touchMove(scaledX, scaledY);
            } else if (mode == 1) {
                logic.onHorizontalDrag(scaledX, scaledY);
            }
        }
        if (action == 1) {
            float x = event.getX();
            float y = event.getY();
            float scaledX = (x * 800.0f) / GameState.touchX;
            float scaledY = (y * 480.0f) / GameState.touchY;
            if (mode == 0) {
                menu.touchUp(scaledX, scaledY);
            } else if (mode == 1) {
                // In race mode, a release goes to the static BattleScene.handleTouch rather than
                // to the logic instance.
                BattleScene.handleTouch(scaledX, scaledY);
            }
        }
        return true;
    }
}
