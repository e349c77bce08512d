/*
 * A flat textured quad that stays hidden until play starts a TweenState. Each tick then advances
 * the tween by a fixed 0.033 step and applies its value as the object's scale, while a separate
 * countdown in the scale field drops by the same step. Playback ends when the countdown reaches
 * zero or the tween stops being active. Ending hides the quad and resets its helpers.
 */
package com.jallatro.animation;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.tools.MathUtils;

public final class Billboard extends Object3D
{
  private float scale;
  private boolean playing;
  private TweenState tween;
  private FrameAnimator animator;
  /**
   * Corners span x from -size/2 to +size/2 and y from -0.5 - v/2 to -0.5 + v/2, all at depth
   * zOffset; e.g. size 2, v 1 gives x in [-1, 1] and y in [-1, 0].
   */
  public Billboard(float size, float v, float angleDeg, float depthOffset, float zOffset)
  {
    super(2);
    this.scale = 1.2F;
    SimpleVector p0 = new SimpleVector(0.0F - 0.5F * size, -0.5F + 0.5F * v, zOffset);
    SimpleVector p1 = new SimpleVector(0.0F - 0.5F * size, -0.5F - 0.5F * v, zOffset);
    SimpleVector p2 = new SimpleVector(0.0F + 0.5F * size, -0.5F - 0.5F * v, zOffset);
    SimpleVector p3 = new SimpleVector(0.0F + 0.5F * size, -0.5F + 0.5F * v, zOffset);
    // The two triangles share the p2–p0 diagonal to cover the rectangle, with UVs mapping p1 to
    // (0,0) and p3 to (1,1).
    addTriangle(p2, 1.0F, 0.0F, p1, 0.0F, 0.0F, p0, 0.0F, 1.0F);
    addTriangle(p2, 1.0F, 0.0F, p0, 0.0F, 1.0F, p3, 1.0F, 1.0F);
    setTransparency(255);
    setAdditionalColor(255, 255, 255);
    setCulling(false);
    build();
    // Starts hidden so nothing shows before play is called.
    setVisibility(false);
  }
  public void stop() {
    this.playing = false;
    setVisibility(false);
    if (this.animator != null) {
      this.animator.reset();
    }
    if (this.tween != null)
      this.tween.reset();
  }

  /**
   * stop does not restore this countdown, so a billboard whose countdown ran out must come through
   * here before play, or the next tick stops it again.
   */
  public void resetScale(float zDepth)
  {
    this.scale = 1.2F;
  }

  /**
   * One TweenState is created on first use and reused; start re-arms it, replacing any run in
   * progress.
   */
  public void play(float from, float to, float time, int easeType, int playMode) {
    if (this.tween == null) {
      this.tween = new TweenState();
    }

    this.tween.start(from, to, time, easeType, playMode);
    this.playing = true;
    setVisibility(true);
  }

  public void loadTexture(String texturePath) {
    TextureManager texMgr = TextureManager.getInstance();
    if (!texMgr.containsTexture(texturePath)) {
       texMgr.addTexture(texturePath, new Texture(MathUtils.openRawStream(texturePath), true));
    }

     setTexture(texturePath);
  }

  /**
   * Call once per frame. From 1.2 the countdown falls 0.033 per tick, goes below zero on about the
   * 37th tick, and the following tick stops playback even if the tween is still active.
   */
  public void tick()
  {
    boolean animReset = false;
    boolean tweenReset = false;
    if (this.playing) {
      if (this.scale > 0.0F)
      {
        this.scale -= 0.033F;
        if (this.animator != null) {
          this.animator.update(0.033F);
          animReset = !this.animator.isRunning();
        }
        if (this.tween != null) {
          this.tween.update(0.033F);
          // The tween's current value becomes the jPCT object scale on every tick that updates it.
          setScale(this.tween.getValue());
          tweenReset = !this.tween.isActive();
        }
      }
      else {
        animReset = true;
      }
    }
    else {
      // When not playing, each tick calls stop again, keeping the quad hidden and the helpers
      // reset.
      animReset = true;
    }

    if ((animReset) || (tweenReset))
      stop();
  }
}
