package com.jallatro.garage;

/**
 * Package-private fields with no methods; callers set and read them directly.
 */
public final class ShopTouchState {
    int index;
    boolean  dragging;
    boolean  visible;
    int frame;
    float alpha;
    float  scale;
    float startX;
    float startY;
    float  targetX;
}
