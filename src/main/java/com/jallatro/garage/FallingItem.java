/*
 * Describes one falling item with public position, speed, age, visibility, collected flag, sprite
 * index and lifetime. The constructor puts it at height 490 with a random horizontal offset,
 * positive horizontal speed and negative vertical speed.
 */
package com.jallatro.garage;

import com.jallatro.tools.MathUtils;

public final class FallingItem {
    public float x = 0.0f;
    public float y = 0.0f;
    public float speedX = 0.0f;
    public float speedY = 0.0f;
    public int age = 0;
    public boolean visible = false;
    public boolean collected = false;
    public int spriteIndex = 0;
    public int lifetime = 10;

    public FallingItem() {
        this.x = MathUtils.randomInt(0, 200) - 100;
        this.y = 490.0f;
        this.speedX = MathUtils.randomFloat(0.5f, 2.0f);
        this.speedY = -MathUtils.randomFloat(0.5f, 2.0f);
        this.spriteIndex = MathUtils.randomInt(0, 4);
        // Lifetime starts from 10 and drops by a random amount, so items do not all expire
        // together.
        this.lifetime = 10 - MathUtils.randomInt(0, 4);
    }
}
