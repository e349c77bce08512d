/*
 * Handler subclass that overrides nothing, so it behaves as a plain android.os.Handler.
 */
package com.jallatro.ultraman.baidu;

import android.os.Handler;

final class GameHandler extends Handler {
    GameHandler() {
    }
}
