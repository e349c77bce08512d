/*
 * Steps a sprite animation on a target Object3D. With gridMode 0 it swaps to a per-frame texture
 * named from a prefix and index; otherwise it writes an offset into a texture matrix's translation
 * row to pick a cell of a columns×rows atlas. update advances one frame after each frameDuration
 * worth of fixed 0.033 steps while the timer is non-negative. reset sets the timer to -1, which
 * isRunning reports as stopped, and shows frame 0.
 */
package com.jallatro.animation;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.jallatro.tools.MathUtils;

public final class FrameAnimator
{
  private Object3D target;
  private int columns;
  private int rows;
  private float frameDuration;
  private int frameCount;
  private boolean loop;
  private String texturePrefix;
  private Matrix textureMatrix;
  private int gridMode;
  private int frameIndex;
  private float timer;

  private void showFrame(int index)
  {
    // Clamping keeps a non-looping index that has run past the end on the last frame.
    index = MathUtils.clamp(0, this.frameCount - 1, index);

    if (this.gridMode == 0) {
      String frameTexture = MathUtils.withIndexSuffix(this.texturePrefix, index);
      this.target.setTexture(frameTexture);
    }
    else {
      // Row-major cell lookup; e.g. 4 columns, 2 rows, index 5 gives col 1, row 1, offset (0.25,
      // 0.5).
      int col = index % this.columns;
      int row = index / this.columns;
      float u = 1.0F * col / this.columns;
      float v = 1.0F * row / this.rows;
      this.textureMatrix.setRow(3, u, v, 0.0F, 1.0F);
    }
  }

  public void update(float dt) {
    if (this.timer >= 0.0F) {
      this.timer += 0.033F;
      if (this.timer >= this.frameDuration) {
        this.timer = 0.0F;
        this.frameIndex += 1;
        // Only looping playback wraps to frame 0. Otherwise the index keeps growing past
        // frameCount - 1.
        if (this.loop)
          this.frameIndex %= this.frameCount;
      }
    }

    showFrame(this.frameIndex);
  }

  public boolean isRunning()
  {
    return this.timer >= 0.0F;
  }

  public void reset() {
    this.timer = -1.0F;
    this.frameIndex = 0;
    showFrame(this.frameIndex);
  }
}
