/*
 * Stage layout data: static tables shared by all instances, per-instance tables, and a list of six
 * track point tables that the constructor fills. selectStage(index) reads that row of stageTable,
 * keeps column 1 as the width and uses column 5 as the trackList position whose table becomes
 * trackPoints. It returns this, so getWidth can be chained. Only those two columns are read here.
 */
package com.jallatro.ultraman.baidu;

import java.util.ArrayList;

public final class StageConfig {
    /**
     * Static and non-final, so every instance sees the same arrays and a change made through one
     * is seen by all. stageGroups has 17 rows, while stageSizes, stagePositions and
     * stageAltPositions have 18 each, so a shared row index is valid for all four only from 0 to
     * 16.
     */
    public static int[][] stageGroups = {new int[]{0, 1, 6}, new int[]{7}, new int[]{6}, new int[]{0}, new int[]{2, 4}, new int[]{0}, new int[]{1}, new int[]{1, 3}, new int[]{0, 1}, new int[]{2}, new int[]{7}, new int[]{1}, new int[]{1}, new int[]{3}, new int[]{2, 3}, new int[]{0, 2}, new int[]{1, 2}};
    /**
     * These tables start as empty arrays, so reading any row throws until one is reassigned.
     */
    public static float[][] pathPoints = new float[0][];
    public static float[][] curvePoints = new float[0][];
    public static float[][] sidePoints = new float[0][];
    public static float[][] propPoints = new float[0][];
    public static float[][] markPoints = new float[0][];
    public static int[][] stageSizes = {new int[]{140, 150}, new int[]{134, 123}, new int[]{100, 109}, new int[]{170, 160}, new int[]{152, 143}, new int[]{180, 180}, new int[]{132, 132}, new int[]{145, 132}, new int[]{120, 120}, new int[]{270, 250}, new int[]{150, 150}, new int[]{190, 190}, new int[]{228, 210}, new int[]{132, 132}, new int[]{240, 225}, new int[]{132, 150}, new int[]{137, 137}, new int[]{132, 132}};
    public static int[][] stagePositions = {new int[]{670, 95}, new int[]{635, 105}, new int[]{670, 110}, new int[]{634, 80}, new int[]{647, 61}, new int[]{620, 20}, new int[]{670, 60}, new int[]{645, 40}, new int[]{650, 50}, new int[]{535, -12}, new int[]{625, 95}, new int[]{600, 25}, new int[]{570, 15}, new int[]{610, 50}, new int[]{562, 15}, new int[]{655, 15}, new int[]{645, 50}, new int[]{562, 15}};
    public static int[][] stageAltPositions = {new int[]{633, 91}, new int[]{590, 105}, new int[]{660, 100}, new int[]{610, 80}, new int[]{713, 64}, new int[]{640, 68}, new int[]{610, 100}, new int[]{638, 20}, new int[]{650, 33}, new int[]{610, 80}, new int[]{603, 120}, new int[]{620, 40}, new int[]{610, 60}, new int[]{615, 90}, new int[]{610, 110}, new int[]{650, 65}, new int[]{660, 30}, new int[]{610, 110}};
    float offset;
    float[][] trackPoints;
    /**
     * Holds column 1 of the last selected row; it is 0 until selectStage runs.
     */
    int width;
    public int indexFirst = 0;
    public int indexSecond = 1;
    public int indexThird = 2;
    ArrayList extraList = new ArrayList();
    ArrayList trackList = new ArrayList();
    private float[][] emptyPoints = new float[0][];
    /**
     * 18 rows of 9 floats. Column 5 must be a trackList index from 0 to 5 for selectStage to
     * succeed. Row 10 is the only row past 5 whose column 5 is in range (5.0).
     */
    float[][] stageTable = {new float[]{0.0f, 0.0f, 0.0f, -129.0f, 0.0f, 0.0f, 0.0f, 0.0f, 5.0f}, new float[]{1.0f, 1.0f, 1.0f, -100.0f, 0.0f, 1.0f, 0.0f, 0.0f, 5.01f}, new float[]{2.0f, 2.0f, 2.0f, -240.0f, 0.0f, 2.0f, 0.0f, 0.0f, 5.02f}, new float[]{3.0f, 3.0f, 3.0f, 120.0f, 0.0f, 3.0f, 0.0f, 0.0f, 5.03f}, new float[]{4.0f, 4.0f, 4.0f, 120.0f, 0.0f, 4.0f, 0.0f, 0.0f, 5.04f}, new float[]{5.0f, 5.0f, 5.0f, -100.0f, 0.0f, 5.0f, 0.0f, 0.0f, 5.05f}, new float[]{6.0f, 6.0f, 6.0f, -100.0f, 0.0f, 6.0f, 0.0f, 0.0f, 5.06f}, new float[]{7.0f, 7.0f, 7.0f, -100.0f, 0.0f, 7.0f, 0.0f, 0.0f, 5.07f}, new float[]{8.0f, 8.0f, 8.0f, -100.0f, 0.0f, 8.0f, 0.0f, 0.0f, 5.08f}, new float[]{9.0f, 9.0f, 9.0f, -100.0f, 0.0f, 9.0f, 0.0f, 0.0f, 5.09f}, new float[]{10.0f, 10.0f, 10.0f, -100.0f, 0.0f, 5.0f, 0.0f, 0.0f, 5.09f}, new float[]{11.0f, 11.0f, 11.0f, -100.0f, 0.0f, 11.0f, 0.0f, 0.0f, 5.1f}, new float[]{12.0f, 12.0f, 12.0f, -100.0f, 0.0f, 12.0f, 0.0f, 0.0f, 5.1f}, new float[]{13.0f, 13.0f, 13.0f, -100.0f, 0.0f, 13.0f, 0.0f, 0.0f, 5.1f}, new float[]{14.0f, 14.0f, 14.0f, -100.0f, 0.0f, 14.0f, 0.0f, 0.0f, 5.1f}, new float[]{15.0f, 15.0f, 15.0f, -100.0f, 0.0f, 15.0f, 0.0f, 0.0f, 5.1f}, new float[]{16.0f, 16.0f, 16.0f, -100.0f, 0.0f, 16.0f, 0.0f, 0.0f, 5.1f}, new float[]{17.0f, 17.0f, 17.0f, -100.0f, 0.0f, 17.0f, 0.0f, 0.0f, 5.1f}};
    /**
     * skyTextures has 18 entries, some empty. stageMarks, stageOffsets and stageCounts are
     * shorter, with 11, 9 and 11 rows, so their valid indices stop at 10, 8 and 10.
     */
    public String[][] skyTextures = {new String[]{"skySide0", "skyUpDown0"}, new String[]{"skySide1", "skyUpDown1"}, new String[]{"skySide2", "skyUpDown2"}, new String[]{"boss_other", "boss_top"}, new String[0], new String[0], new String[0], new String[0], new String[0], new String[0], new String[]{"skySide3", "skyUpDown3"}, new String[0], new String[0], new String[0], new String[0], new String[0], new String[0], new String[0]};
    public int[][] stageMarks = {new int[]{570, 670}, new int[]{205, 290, 440, 470}, new int[]{800, 940, 360, 460}, new int[]{155, 170, 440, 460, 510, 600}, new int[]{145, 330}, new int[0], new int[0], new int[0], new int[0], new int[0], new int[0]};
    public int[][] stageOffsets = {new int[]{0, 180, 395}, new int[]{0, 380, 620}, new int[]{0, 0, 0}, new int[]{0, 235, 535}, new int[]{0, 0, 0}, new int[]{0, 0, 0}, new int[]{0, 0, 0}, new int[]{0, 0, 0}, new int[]{0, 0, 0}};
    public int[] stageCounts = {12, 8, 7, 8, 6, 0, 0, 0, 0, 0, 8};

    /**
     * The insertion order sets each track's index, 0 to 5, which stageTable column 5 picks; all six
     * hold RoutePoints' table.
     */
    public StageConfig() {
    	RoutePoints trackPointsRoad = new RoutePoints();
    	RoutePoints trackPointsRoad1 = new RoutePoints();
        RoutePoints trackPointsRoad2 = new RoutePoints();
        RoutePoints trackPointsRoad3 = new RoutePoints();
        RoutePoints trackPointsRoad4 = new RoutePoints();
        RoutePoints trackPointsRoad5 = new RoutePoints();
        this.trackList.add(trackPointsRoad.waypoints);
        this.trackList.add(trackPointsRoad1.waypoints);
        this.trackList.add(trackPointsRoad2.waypoints);
        this.trackList.add(trackPointsRoad3.waypoints);
        this.trackList.add(trackPointsRoad4.waypoints);
        this.trackList.add(trackPointsRoad5.waypoints);
    }

    public final int getWidth() {
        return this.width;
    }

    public final StageConfig selectStage(int index) {
        // An index outside 0 to 17 throws ArrayIndexOutOfBoundsException here.
        float[] tmp = this.stageTable[index];
        this.width = (int) tmp[1];
        // Worked examples: selectStage(10) sets width to 10 and takes trackList.get(5);
        // selectStage(3) gives width 3 and track 3. selectStage(7) asks for position 7 of a
        // six-entry list and throws IndexOutOfBoundsException. The cast needs the stored element
        // to be a float[][].
        this.trackPoints = (float[][]) this.trackList.get((int) tmp[5]);
        return this;
    }

    public final float getOffset() {
        return this.offset;
    }
}
