/*
 * Adds full turns to angles below minus pi; larger angles come back unchanged.
 */
package com.jallatro.tools;

import com.threed.jpct.SimpleVector;

public final class AngleUtil {

	private static final SimpleVector UP = new SimpleVector(0, 1, 0);

	public static float wrapAngle(float angle) {
		while (!(angle >= -3.141593F)) {
			angle += 6.283186F;
		}
		return angle;
	}
}
