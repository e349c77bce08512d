/*
 * Callback that receives gold, a first-sign flag and a list.
 */
package com.game.listener.user;

import java.util.List;

public interface SignInListener {
    void onSignInResult(int gold, boolean isFirstSign, List unusedParam);
}
