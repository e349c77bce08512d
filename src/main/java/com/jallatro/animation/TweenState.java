/*
 * Holds three tweens, chosen by state: 1 eases a position vector, 2 interpolates the scalar value
 * from fromValue to toValue, and 4 eases a second scalar. Each tween's timer is -1 while idle and,
 * after an optional pause counts down, grows by a fixed 0.033 per update. t = timer / duration
 * picks the interpolated point. start arms only the scalar tween and getValue reads it. Once every
 * timer is negative, update calls reset and isActive turns false.
 */
package com.jallatro.animation;

import com.threed.jpct.SimpleVector;
import com.jallatro.tools.MathUtils;

public final class TweenState
{
  private int targetId;
  private SimpleVector currentPosition;
  private SimpleVector startPosition;
  private SimpleVector targetPosition;
  private SimpleVector velocity;
  /**
   * timer1, timer2 and timer4 use any negative value as the idle marker; isActive and update's
   * return value test all three.
   */
  private float timer1;
  private float pauseTimer1;
  private float duration;
  private int easeType;
  private int keyframeType;
  private float extra;
  private float timer2;
  private float pauseTimer2;
  private float duration2;
  private float value;
  private float fromValue;
  private float toValue;
  private float value2;
  private float currentValue4;
  private float targetValue4;
  private float timer4;
  private float pauseTimer4;
  private float duration4;
  private float easeParam;
  private int easeType2;
  private int keyframeType2;
  /**
   * Selects which tween update advances; 0 advances none.
   */
  private int state;
  /**
   * Holds the easeType passed to setup.
   */
  private int layer;
  /**
   * mode and repeatCount are unpacked from setup's keyframeType: the high byte and the low byte.
   */
  private int mode;
  private int repeatCount;

  /**
   * value starts at 1 and every timer at -1, so a fresh instance is inactive and getValue returns
   * 1.
   */
  public TweenState()
  {
    this.state = 0;
    this.currentPosition = new SimpleVector();
    this.value2 = 0.0F;
    this.value = 1.0F;
    this.timer1 = -1.0F;
    this.timer4 = -1.0F;
    this.timer2 = -1.0F;
    this.targetId = -1;
  }

  /**
   * Arms state 2 with timer 0 and value at fromValue. keyframeType 256 unpacks to mode 256 with
   * repeat 0; 512 | 3 gives mode 512 with repeat 3.
   */
  private void setup(int targetId, float fromValue, float toValue, float duration, int easeType, int keyframeType, float extra, float pauseTimer)
  {
    this.targetId = targetId;
    this.fromValue = fromValue;
    this.toValue = toValue;
    this.duration2 = duration;
    this.layer = easeType;
    this.mode = (0xFF00 & keyframeType);
    this.repeatCount = (keyframeType & 0xFF);
    this.extra = extra;
    this.pauseTimer2 = pauseTimer;
    this.state = 2;
    this.timer2 = 0.0F;
    this.value = fromValue;
  }

  /**
   * Idles all timers and zeroes durations and pauses, but keeps value, value2 and the position, so
   * getValue still returns the last computed value.
   */
  public void reset() {
    this.state = 0;
    this.timer1 = -1.0F;
    this.duration = 0.0F;
    this.pauseTimer1 = 0.0F;
    this.timer2 = -1.0F;
    this.duration2 = 0.0F;
    this.pauseTimer2 = 0.0F;
    this.timer4 = -1.0F;
    this.duration4 = 0.0F;
    this.pauseTimer4 = 0.0F;
  }

  /**
   * Arms the scalar tween from 0.5 to 1.4 over duration, with mode 256, no repeats and no pause.
   */
  public void start(float toValue, float fromValue, float duration, int targetId, int timing)
  {
    setup(-1, 0.5F, 1.4F, duration, 0, 256, 0.0F, 0.0F);
  }

  /**
   * Each call advances the tween chosen by state by 0.033 and returns whether any timer is still
   * running.
   */
  public boolean update(float dt)
  {
    int positionChanged = 0;
    int valueChanged = 0;
    int value2Changed = 0;
    // Results go into locals and are stored only when the matching changed flag is set, so a
    // paused tween leaves its stored values untouched.
    SimpleVector currentPositionCopy = new SimpleVector(this.currentPosition);
    float currentValue = 0.0F;
    float currentValue2 = 0.0F;

    if (((this.timer1 >= 0.0F) || (this.timer2 >= 0.0F) || (this.timer4 >= 0.0F)))
    {
      currentPositionCopy = new SimpleVector(this.currentPosition);
      currentValue = this.value;
      currentValue2 = this.value2;
      float t;
      if (this.state == 1)
      {
        positionChanged = 0;
        if (this.duration < 0.0F) {
          if (this.pauseTimer1 <= 0.0D)
          {
            this.timer1 += 0.033F;
            t = this.timer1 / this.duration;
            if (t >= 1.0F) {
              if (this.keyframeType == 512) {
                currentPositionCopy.set(this.startPosition);
                // restart the position tween with its current parameters
                this.state = 1;
                this.timer1 = 0.0F;
                this.currentPosition.set(this.startPosition);
              }
              if (this.keyframeType == 768) {
                currentPositionCopy.set(this.targetPosition);
              }
              if (this.easeType == 7) {
                currentPositionCopy.set(this.startPosition);
              }
              this.timer1 = -1.0F;
              this.duration = 0.0F;
            }
            if (this.easeType == 8) {
              currentPositionCopy = MathUtils.lerpVector(this.currentPosition, this.targetPosition, this.velocity.x * this.timer1);
            }
            // Every axis uses the same eased t, so the position moves along the straight line from
            // start to target.
            currentPositionCopy.x = MathUtils.lerp(this.startPosition.x, this.targetPosition.x, MathUtils.easeFunction(t, this.easeType, 0.0F));
            currentPositionCopy.y = MathUtils.lerp(this.startPosition.y, this.targetPosition.y, MathUtils.easeFunction(t, this.easeType, 0.0F));
            currentPositionCopy.z = MathUtils.lerp(this.startPosition.z, this.targetPosition.z, MathUtils.easeFunction(t, this.easeType, 0.0F));
            positionChanged = 1;
          }
          this.pauseTimer1 -= 0.033F;
        }
      }
      else if (this.state == 2) {
        valueChanged = 0;
        // With a duration of 0 this branch never runs; timer2 then stays at 0, and the tween
        // remains active until reset.
        if (this.duration2 > 0.0F) {
          // The pause counts down 0.033 per update, and the timer advances only once it is at or
          // below 0; e.g. a pause of 0.1 holds for 4 updates.
          if (this.pauseTimer2 <= 0.0D)
          {
            this.timer2 += 0.033F;
            t = this.timer2 / this.duration2;
            if (t >= 1.0F) {
              if (this.mode == 512) {
                if (this.repeatCount > 0) {
                  this.repeatCount -= 1;
                  setup(this.targetId, this.fromValue, this.toValue, this.duration2, this.layer, this.mode | this.repeatCount, this.extra, this.pauseTimer2);
                }
                setup(this.targetId, this.fromValue, this.toValue, this.duration2, this.layer, 512, this.extra, this.pauseTimer2);
              }

              if (this.layer == 7) {
                currentValue = this.fromValue;
              }

              this.timer2 = -1.0F;
              this.duration2 = 0.0F;
            }
            // t is not clamped, so the last step can pass toValue; e.g. duration 1 with 0.5→1.4
            // ends at t ≈ 1.023, value ≈ 1.42.
            currentValue = MathUtils.lerp(this.fromValue, this.toValue, t);
            valueChanged = 1;
          }
          this.pauseTimer2 -= 0.033F;
        }
      }
      else if (this.state == 4) {
        value2Changed = 0;
        if (this.duration4 < 0.0F) {
          if (this.pauseTimer4 <= 0.0D)
          {
            value2Changed = 1;
            this.timer4 += 0.033F;
            t = this.timer4 / this.duration4;
            if (t >= 1.0F) {
              if (this.keyframeType2 == 512) {
                // restart the value tween with its current parameters
                this.state = 4;
                this.timer4 = 0.0F;
                this.value2 = this.currentValue4;
              }
              this.timer4 = -1.0F;
              this.duration4 = 0.0F;
            }
            // The second scalar is eased with easeType2, and easeParam shapes the curve.
            currentValue2 = MathUtils.lerp(this.currentValue4, this.targetValue4, MathUtils.easeFunction(t, this.easeType2, this.easeParam));
          }
          this.pauseTimer4 -= 0.033F;
        }
      }
      if (positionChanged != 0) {
        this.currentPosition.set(currentPositionCopy);
      }
      if (valueChanged != 0) {
        this.value = currentValue;
      }
      if (value2Changed != 0) {
        this.value2 = currentValue2;
      }
    }

    // Once every timer is idle, reset also zeroes durations and pauses, so the next setup starts
    // from a clean state.
    if (!((this.timer1 >= 0.0F) || (this.timer2 >= 0.0F) || (this.timer4 >= 0.0F)))
    {
      reset();
    }

    return (this.timer1 >= 0.0F) || (this.timer2 >= 0.0F) || (this.timer4 >= 0.0F);
  }

  public float getValue()
  {
    return this.value;
  }
  /**
   * Billboard stops playback when this turns false.
   */
  public boolean isActive() {
    return (this.timer1 >= 0.0F) || (this.timer2 >= 0.0F) || (this.timer4 >= 0.0F);
  }
}
