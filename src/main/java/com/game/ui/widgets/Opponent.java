package com.game.ui.widgets;

/**
 * A cell of the screen layout that ScreenConfig keeps.
 */
public final class Opponent {
}
