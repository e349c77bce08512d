/*
 * Plain holder of one item's position, motion and flag fields; no behavior.
 */
package com.jallatro.garage;

public final class ShopTouchState {
    int yOffset;
    boolean  swayLeft;
    boolean  active;
    int variant;
    float fall;
    float  scale;
    float x;
    float baseY;
    float  swaySpeed;
}
