/*
 * Public static lookup tables with no logic of their own; callers index them directly. regions,
 * ranges, boundsPoints and levelSpeeds have eight rows each, so an index from 0 to 7 fits all
 * four. None is final, so any writer changes a table for every reader.
 */
package com.jallatro.actor;

public final class GameTables {
	/**
	 * Index i holds 5 + 0.5 * i, from 5 at index 0 to 15 at index 20.
	 */
	public static float[] speedSteps = new float[] { 5f, 5.5f, 6f, 6.5f, 7f,
			7.5f, 8f, 8.5f, 9f, 9.5f, 10f, 10.5f, 11f, 11.5f, 12f, 12.5f, 13f,
			13.5f, 14f, 14.5f, 15f };

	/**
	 * Rises by 0.001 from 0.010 at index 0 to 0.020 at index 10, then holds at 0.020 through index
	 * 15.
	 */
	public static float[] scaleSteps = new float[] { 0.010f, 0.011f, 0.012f,
			0.013f, 0.014f, 0.015f, 0.016f, 0.017f, 0.018f, 0.019f, 0.020f,
			0.020f, 0.020f, 0.020f, 0.020f, 0.020f };
	public static int[][] regions = new int[][] {

	new int[] { 1386, 566, 752, 1572 },
			new int[] { 1799, 742, 1048, 2105 },
			new int[] { 1037, 363, 1312, 638 },
			new int[] { 585, 202, 28, 411 },
			new int[] { 1931, 410, 910, 1897 },
			new int[] { 607, 222, 31, 433 },
			new int[] { 696, 290, 116, 446 },

			new int[] { 579, 221, 66, 426 }

	};

	public static float[][] ranges = new float[][] {

	new float[] { 0.26f, 1f }, new float[] { 0.32f, 1.0f },
			new float[] { 0.29F, 1.0F }, new float[] { 0.28f, 1f },
			new float[] { 0.30f, 1f }, new float[] { 0.30f, 1f },
			new float[] { 0.32f, 1f },

			new float[] { 0.32f, 1f } };

	/**
	 * Each row holds twelve floats, read as four groups of three.
	 */
	public static float[][] boundsPoints = new float[][] {

	new float[] { 1.047f, -0.4f, -1.870f, -1.017f, -0.4f, -1.870f, 1.017f,
			-0.4f, 1.587f, -1.017f, -0.4f, 1.587F },
			new float[] { 1.067f, -0.42f, -1.727f, -1.217f, -0.42f, -1.727f,
					1.067f, -0.43f, 1.837f, -1.217f, -0.43f, 1.837F },
			new float[] { 1.017f, -0.38f, -1.657f, -1.267f, -0.38f, -1.657f,
					1.007f, -0.38f, 1.787f, -1.217f, -0.38f, 1.787F },
			new float[] { 1.017f, -0.38f, -1.627f, -1.117f, -0.38f, -1.627f,
					1.017f, -0.38f, 1.757f, -1.117f, -0.38f, 1.757F },
			new float[] { 1.007f, -0.34f, -1.567f, -1.107f, -0.34f, -1.557f,
					1.007f, -0.34f, 1.677f, -1.107f, -0.34f, 1.677F },
			new float[] { 1.007f, -0.38f, -1.647f, -1.027f, -0.38f, -1.647f,
					1.057f, -0.38f, 1.787f, -1.077f, -0.38f, 1.787F },
			new float[] { 1.017f, -0.4f, -1.667f, -1.217f, -0.4f, -1.667f,
					1.117f, -0.4f, 1.807f, -1.217f, -0.4f, 1.807f },
			new float[] { 1.0f, -0.34f, -1.627f, -1.117f, -0.34f, -1.627f,
					1.05f, -0.34f, 1.807f, -1.117f, -0.34f, 1.807f } };
	/**
	 * Index i holds 40 + 15 * i, so index 3 gives 85.
	 */
	public static int[] levelSpeeds = new int[] { 40, 55, 70, 85, 100, 115,
			130, 145 };
}
