package com.jallatro.race;

/**
 * The step of the transform animation; steps 0 to 3 play its sound when it starts.
 */
public final class StepState {
    public static int stepIndex = 0;
}
