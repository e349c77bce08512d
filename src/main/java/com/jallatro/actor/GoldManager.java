/*
 * Places, recycles and collects coin pickups along a track that loops at its lap length.
 * loadLayout reads a coin list chosen by race state and turns each line into a precomputed entry
 * holding cumulative distance, lateral offset, type, rotation and world position. update runs once
 * per frame and does three things: it retires at most the oldest active coin, spawns coins from
 * idlePool for entries entering a window from spawnRange behind the player to lookAhead ahead, and
 * drives homing on every active coin. collectCoin picks up at most one coin touching the player. A
 * fixed set of 200 HomingEffect objects, created hidden in the constructor, moves between idlePool
 * and activeCoins, and loadLayout must fill layoutEntries before update can spawn anything.
 */
package com.jallatro.actor;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.race.BattleScene;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.TrackNode;
import com.jallatro.tools.TrackRoute;
import com.jallatro.ultraman.baidu.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Coins are never created after construction, so at most 200 can be active at once.
 */
public final class GoldManager {
   // Each entry: {distance along the track, lateral offset, coin type}
   public static final String[][] coinLayoutB = new String[][]{{"0", "-8", "2"}, {"0", "-6", "0"}, {"0", "-4", "0"}, {"0", "-2", "0"},
           {"0", "0", "0"}, {"0", "2", "0"}, {"0", "4", "0"}, {"0", "6", "0"}, {"0", "8", "2"}, {"10", "-1", "0"},
           {"10", "0", "0"}, {"10", "1", "0"}, {"20", "-1", "0"}, {"20", "0", "0"}, {"20", "1", "0"},
           {"30", "-1", "0"}, {"30", "0", "0"}, {"30", "1", "0"}, {"40", "-1", "0"}, {"40", "0", "0"},
           {"40", "1", "0"}, {"50", "-1", "0"}, {"50", "0", "0"}, {"50", "1", "0"}, {"60", "-1", "0"},
           {"60", "0", "0"}, {"60", "1", "0"}, {"70", "-1", "0"}, {"70", "0", "0"}, {"70", "1", "0"},
           {"80", "-5", "0"}, {"80", "-3", "0"}, {"80", "-1", "0"}, {"80", "0", "0"}, {"80", "1", "0"},
           {"80", "3", "0"}, {"80", "5", "0"}};
   /**
    * Unlike most tables, this one uses coin type 1 on one side of the track and type 0 on the
    * other at the same distance.
    */
   public static final String[][] coinLayoutM = new String[][]{{"0", "5", "1"}, {"0", "-5", "0"}, {"10", "5", "1"}, {"10", "-5", "0"},
           {"20", "5", "1"}, {"20", "-5", "0"}, {"30", "5", "1"}, {"30", "-5", "0"}, {"40", "5", "1"},
           {"40", "-5", "0"}, {"50", "5", "1"}, {"50", "-5", "0"}, {"60", "-5", "0"}, {"70", "-5", "0"},
           {"80", "-5", "0"}, {"90", "1", "1"}, {"90", "-5", "0"}, {"100", "1", "1"}, {"100", "-5", "0"},
           {"110", "1", "1"}, {"110", "-5", "0"}, {"120", "1", "1"}, {"120", "-5", "0"}, {"130", "1", "1"},
           {"130", "-5", "0"}, {"140", "-5", "0"}, {"150", "-5", "0"}, {"160", "-5", "0"}, {"170", "-3", "1"},
           {"170", "-5", "0"}, {"180", "-3", "1"}, {"180", "-5", "0"}, {"190", "-3", "1"}, {"190", "-5", "0"},
           {"200", "-3", "1"}, {"200", "-5", "0"}, {"210", "-3", "1"}, {"210", "-5", "0"}};
   public static final String[][] coinLayoutP = new String[][]{{"0", "-2", "0"}, {"0", "0", "0"}, {"0", "2", "0"}, {"5", "-2", "0"},
           {"5", "0", "0"}, {"5", "2", "0"}, {"10", "-4", "0"}, {"10", "-2", "0"}, {"10", "0", "0"}, {"10", "2", "0"},
           {"10", "4", "0"}, {"15", "-4", "0"}, {"15", "-2", "0"}, {"15", "0", "0"}, {"15", "2", "0"},
           {"15", "4", "0"}, {"20", "-6", "0"}, {"20", "-4", "0"}, {"20", "-2", "0"}, {"20", "0", "0"},
           {"20", "2", "0"}, {"20", "4", "0"}, {"20", "6", "0"}, {"25", "-6", "0"}, {"25", "-4", "0"},
           {"25", "-2", "0"}, {"25", "0", "0"}, {"25", "2", "0"}, {"25", "4", "0"}, {"25", "6", "0"},
           {"30", "-8", "0"}, {"30", "-6", "0"}, {"30", "-4", "0"}, {"30", "-2", "0"}, {"30", "0", "0"},
           {"30", "2", "0"}, {"30", "4", "0"}, {"30", "6", "0"}, {"30", "8", "0"}, {"35", "-8", "0"},
           {"35", "-6", "0"}, {"35", "-4", "0"}, {"35", "-2", "0"}, {"35", "0", "0"}, {"35", "2", "0"},
           {"35", "4", "0"}, {"35", "6", "0"}, {"35", "8", "0"}, {"40", "-8", "0"}, {"40", "-6", "0"},
           {"40", "-4", "0"}, {"40", "-2", "0"}, {"40", "0", "0"}, {"40", "2", "0"}, {"40", "4", "0"},
           {"40", "6", "0"}, {"40", "8", "0"}, {"45", "-8", "0"}, {"45", "-6", "0"}, {"45", "-4", "0"},
           {"45", "-2", "0"}, {"45", "0", "0"}, {"45", "2", "0"}, {"45", "4", "0"}, {"45", "6", "0"}, {"45", "8", "0"},
           {"50", "-8", "0"}, {"50", "-6", "0"}, {"50", "-4", "0"}, {"50", "-2", "0"}, {"50", "0", "0"},
           {"50", "2", "0"}, {"50", "4", "0"}, {"50", "6", "0"}, {"50", "8", "0"}, {"55", "-8", "0"},
           {"55", "-6", "0"}, {"55", "-4", "0"}, {"55", "-2", "0"}, {"55", "0", "0"}, {"55", "2", "0"},
           {"55", "4", "0"}, {"55", "6", "0"}, {"55", "8", "0"}, {"60", "-8", "0"}, {"60", "-6", "0"},
           {"60", "-4", "0"}, {"60", "-2", "0"}, {"60", "0", "0"}, {"60", "2", "0"}, {"60", "4", "0"},
           {"60", "6", "0"}, {"60", "8", "0"}, {"65", "-8", "0"}, {"65", "-6", "0"}, {"65", "-4", "0"},
           {"65", "-2", "0"}, {"65", "0", "0"}, {"65", "2", "0"}, {"65", "4", "0"}, {"65", "6", "0"}, {"65", "8", "0"},
           {"70", "-6", "0"}, {"70", "-4", "0"}, {"70", "4", "0"}, {"70", "6", "0"}, {"75", "-6", "0"},
           {"75", "-4", "0"}, {"75", "4", "0"}, {"75", "6", "0"}};
   public static final String[][] coinLayoutQ = new String[][]{{"0", "-6", "0"}, {"0", "6", "0"}, {"10", "-4", "0"}, {"10", "-2", "0"},
           {"10", "0", "0"}, {"10", "2", "0"}, {"10", "4", "0"}, {"20", "-6", "0"}, {"20", "-4", "0"},
           {"20", "-2", "0"}, {"20", "0", "0"}, {"20", "2", "0"}, {"20", "4", "0"}, {"20", "6", "0"},
           {"30", "-8", "0"}, {"30", "-6", "0"}, {"30", "-4", "0"}, {"30", "-2", "0"}, {"30", "0", "0"},
           {"30", "2", "0"}, {"30", "4", "0"}, {"30", "6", "0"}, {"30", "8", "0"}, {"40", "-4", "0"},
           {"40", "-2", "0"}, {"40", "0", "0"}, {"40", "2", "0"}, {"40", "4", "0"}, {"50", "-2", "0"},
           {"50", "0", "0"}, {"50", "2", "0"}, {"60", "0", "0"}};
   public static final String[][] coinLayoutR = new String[][]{{"0", "-2", "0"}, {"0", "0", "0"}, {"0", "2", "0"}, {"10", "-2", "0"},
           {"10", "0", "0"}, {"10", "2", "0"}, {"20", "-2", "0"}, {"20", "0", "0"}, {"20", "2", "0"},
           {"30", "-2", "0"}, {"30", "0", "0"}, {"30", "2", "0"}, {"40", "-2", "0"}, {"40", "0", "0"},
           {"40", "2", "0"}, {"50", "-2", "0"}, {"50", "0", "0"}, {"50", "2", "0"}, {"60", "-2", "0"},
           {"60", "0", "0"}, {"60", "2", "0"}, {"70", "-8", "0"}, {"70", "-6", "0"}, {"70", "-4", "0"},
           {"70", "-2", "0"}, {"70", "0", "0"}, {"70", "2", "0"}, {"70", "4", "0"}, {"70", "6", "0"}, {"70", "8", "0"},
           {"80", "-6", "0"}, {"80", "-4", "0"}, {"80", "-2", "0"}, {"80", "0", "0"}, {"80", "2", "0"},
           {"80", "4", "0"}, {"80", "6", "0"}, {"90", "-4", "0"}, {"90", "-2", "0"}, {"90", "0", "0"},
           {"90", "2", "0"}, {"90", "4", "0"}, {"100", "-2", "0"}, {"100", "0", "0"}, {"100", "2", "0"}};
   public static final String[][] coinLayoutS = new String[][]{{"0", "1", "0"}, {"0", "2.5", "0"}, {"12", "1", "0"}, {"12", "2.5", "0"},
           {"12", "-5", "0"}, {"24", "1", "0"}, {"24", "2.5", "0"}, {"36", "1", "0"}, {"36", "2.5", "0"},
           {"36", "-3", "0"}, {"48", "1", "0"}, {"48", "2.5", "0"}, {"48", "-7", "0"}, {"60", "1", "0"},
           {"60", "2.5", "0"}, {"60", "-7", "0"}, {"72", "1", "0"}, {"72", "2.5", "0"}};
   public static final String[][] coinLayoutT = new String[][]{{"0", "-1", "0"}, {"0", "-2.5", "0"}, {"0", "7", "0"}, {"12", "-1", "0"},
           {"12", "-2.5", "0"}, {"24", "-1", "0"}, {"24", "-2.5", "0"}, {"24", "5", "0"}, {"36", "-1", "0"},
           {"36", "-2.5", "0"}, {"36", "3", "0"}, {"48", "-1", "0"}, {"48", "-2.5", "0"}, {"60", "-1", "0"},
           {"60", "-2.5", "0"}, {"72", "-1", "0"}, {"72", "-2.5", "0"}};
   public static final String[][] coinLayoutU = new String[][]{{"0", "-3", "0"}, {"5", "-3", "0"}, {"10", "-1", "0"}, {"10", "-3", "1"},
           {"10", "-5", "0"}, {"10", "5", "0"}, {"10", "7", "0"}, {"15", "-3", "0"}, {"20", "-3", "0"}};
   public static final String[][] coinLayoutV = new String[][]{{"0", "3", "0"}, {"5", "3", "0"}, {"10", "1", "0"}, {"10", "3", "1"},
           {"10", "5", "0"}, {"15", "3", "0"}, {"15", "-5", "0"}, {"20", "3", "0"}};
   public static final String[][] coinLayoutC = new String[][]{{"0", "3", "0"}, {"5", "3", "0"}, {"5", "-3", "0"}, {"10", "1", "0"},
           {"10", "3", "1"}, {"10", "5", "0"}, {"15", "3", "0"}, {"15", "-5", "0"}, {"20", "3", "0"}};
   /**
    * Every coin here is type 1, spaced 12 units apart, and the lateral offset sweeps from 3 to -5
    * and back to 5.
    */
   public static final String[][] coinLayoutD3 = new String[][]{{"0", "3", "1"}, {"12", "1", "1"}, {"24", "-1", "1"}, {"36", "-3", "1"},
           {"48", "-5", "1"}, {"60", "-5", "1"}, {"72", "-3", "1"}, {"84", "-1", "1"}, {"96", "1", "1"},
           {"108", "3", "1"}, {"120", "5", "1"}, {"132", "5", "1"}, {"144", "3", "1"}, {"156", "1", "1"},
           {"168", "-1", "1"}, {"180", "-3", "1"}};
   public static final String[][] coinLayoutE = new String[][]{{"0", "1", "0"}, {"0", "3", "0"}, {"0", "5", "0"}, {"0", "7", "0"},
           {"0", "-1", "0"}, {"0", "-3", "0"}, {"0", "-5", "0"}, {"0", "-7", "0"}, {"20", "-1", "0"},
           {"20", "-3", "0"}, {"20", "-5", "0"}, {"20", "-7", "0"}, {"30", "7", "0"}, {"40", "7", "0"},
           {"40", "-2.5", "0"}, {"40", "-3.5", "0"}, {"50", "7", "0"}, {"50", "-2.5", "0"}, {"50", "-3.5", "0"},
           {"60", "7", "0"}, {"60", "-2.5", "0"}, {"60", "-3.5", "0"}, {"70", "7", "0"}, {"70", "-2.5", "0"},
           {"70", "-3.5", "0"}, {"80", "7", "0"}, {"80", "-2.5", "0"}, {"80", "-3.5", "0"}, {"90", "7", "0"},
           {"100", "5", "0"}, {"100", "-1", "0"}, {"100", "-3", "0"}, {"100", "-5", "0"}, {"110", "3", "0"},
           {"120", "1", "0"}, {"130", "-1", "0"}, {"140", "-3", "0"}, {"150", "-5", "0"}, {"160", "7", "0"},
           {"160", "5", "0"}, {"160", "3", "0"}, {"160", "1", "0"}, {"160", "-1", "0"}, {"160", "-7", "0"},
           {"170", "-7", "0"}, {"178", "5.5", "0"}, {"178", "4.5", "0"}, {"178", "3.5", "0"}, {"178", "2.5", "0"},
           {"178", "1.5", "0"}, {"178", "0.5", "0"}, {"180", "-7", "0"}, {"182", "5.5", "0"}, {"182", "4.5", "0"},
           {"182", "3.5", "0"}, {"182", "2.5", "0"}, {"182", "1.5", "0"}, {"182", "0.5", "0"}, {"184", "1.5", "0"},
           {"184", "0.5", "0"}, {"186", "1.5", "0"}, {"186", "0.5", "0"}, {"188", "1.5", "0"}, {"188", "0.5", "0"},
           {"190", "1.5", "0"}, {"190", "0.5", "0"}, {"190", "-7", "0"}, {"192", "1.5", "0"}, {"192", "0.5", "0"},
           {"194", "1.5", "0"}, {"194", "0.5", "0"}, {"196", "1.5", "0"}, {"196", "0.5", "0"}, {"198", "5.5", "0"},
           {"198", "4.5", "0"}, {"198", "3.5", "0"}, {"198", "2.5", "0"}, {"198", "1.5", "0"}, {"198", "0.5", "0"},
           {"200", "-7", "0"}, {"202", "5.5", "0"}, {"202", "4.5", "0"}, {"202", "3.5", "0"}, {"202", "2.5", "0"},
           {"202", "1.5", "0"}, {"202", "0.5", "0"}, {"204", "5.5", "0"}, {"204", "4.5", "0"}, {"206", "5.5", "0"},
           {"206", "4.5", "0"}, {"208", "5.5", "0"}, {"208", "4.5", "0"}, {"210", "5.5", "0"}, {"210", "4.5", "0"},
           {"210", "-7", "0"}, {"212", "5.5", "0"}, {"212", "4.5", "0"}, {"214", "5.5", "0"}, {"214", "4.5", "0"},
           {"216", "5.5", "0"}, {"216", "4.5", "0"}, {"218", "5.5", "0"}, {"218", "4.5", "0"}, {"218", "3.5", "0"},
           {"218", "2.5", "0"}, {"218", "1.5", "0"}, {"218", "0.5", "0"}, {"220", "-7", "0"}, {"222", "5.5", "0"},
           {"222", "4.5", "0"}, {"222", "3.5", "0"}, {"222", "2.5", "0"}, {"222", "1.5", "0"}, {"222", "0.5", "0"},
           {"230", "-7", "0"}, {"240", "5", "0"}, {"240", "3", "0"}, {"240", "1", "0"}, {"240", "-5", "0"},
           {"250", "-3", "0"}, {"260", "-1", "0"}, {"270", "1", "0"}, {"280", "3", "0"}, {"290", "5", "0"}};
   public static final String[][] coinLayoutF = new String[][]{{"0", "-1.5", "0"}, {"0", "-3", "0"}, {"10", "-1.5", "0"}, {"10", "-3", "0"},
           {"20", "-1.5", "0"}, {"20", "-3", "0"}, {"20", "5", "0"}, {"30", "-1.5", "0"}, {"30", "-3", "0"},
           {"40", "-1.5", "0"}, {"40", "3", "0"}, {"40", "-3", "0"}, {"50", "-1.5", "0"}, {"50", "-3", "0"},
           {"60", "-1.5", "0"}, {"60", "-3", "0"}, {"60", "5", "0"}, {"70", "-1.5", "0"}, {"70", "-3", "0"},
           {"70", "3", "0"}, {"80", "-1.5", "0"}, {"80", "-3", "0"}};
   public static final String[][] coinLayoutG3 = new String[][]{{"0", "0.75", "0"}, {"0", "-0.75", "0"}, {"0", "-5", "0"},
           {"10", "0.75", "0"}, {"10", "-0.75", "0"}, {"10", "5", "0"}, {"20", "0.75", "0"}, {"20", "-0.75", "0"},
           {"20", "-7", "0"}, {"30", "0.75", "0"}, {"30", "-0.75", "0"}, {"30", "5", "0"}, {"30", "-5", "0"},
           {"40", "0.75", "0"}, {"40", "-0.75", "0"}, {"50", "0.75", "0"}, {"50", "-0.75", "0"}, {"50", "-3", "0"},
           {"60", "0.75", "0"}, {"60", "-0.75", "0"}, {"70", "0.75", "0"}, {"70", "-0.75", "0"}, {"70", "3", "0"},
           {"80", "0.75", "0"}, {"80", "-0.75", "0"}};
   public static final String[][] coinLayoutH = new String[][]{{"0", "1.5", "0"}, {"0", "3", "0"}, {"10", "-7", "0"}, {"10", "1.5", "0"},
           {"10", "3", "0"}, {"20", "1.5", "0"}, {"20", "3", "0"}, {"30", "1.5", "0"}, {"30", "3", "0"},
           {"30", "-3", "0"}, {"40", "1.5", "0"}, {"40", "3", "0"}, {"50", "1.5", "0"}, {"50", "3", "0"},
           {"50", "-5", "0"}, {"60", "1.5", "0"}, {"60", "3", "0"}, {"70", "1.5", "0"}, {"70", "3", "0"},
           {"70", "-5", "0"}, {"80", "1.5", "0"}, {"80", "3", "0"}};
   public static final String[][] coinLayoutI3 = new String[][]{{"0", "1.5", "0"}, {"0", "3", "0"}, {"10", "1.5", "0"}, {"10", "3", "0"},
           {"20", "1.5", "0"}, {"20", "3", "0"}, {"30", "1.5", "0"}, {"30", "3", "0"}, {"40", "0.75", "0"},
           {"40", "1.5", "0"}, {"40", "3", "0"}, {"50", "-0.75", "0"}, {"50", "0.75", "0"}, {"60", "-1.5", "0"},
           {"60", "-0.75", "0"}, {"70", "-3", "0"}, {"70", "-1.5", "0"}, {"70", "3", "0"}, {"80", "-1.5", "0"},
           {"80", "-3", "0"}, {"90", "-1.5", "0"}, {"90", "-3", "0"}, {"90", "5", "0"}};
   public static final String[][] coinLayoutJ = new String[][]{{"0", "-1.5", "0"}, {"0", "-3", "0"}, {"10", "-1.5", "0"}, {"10", "-3", "0"},
           {"20", "-1.5", "0"}, {"20", "-3", "0"}, {"20", "7", "0"}, {"30", "-1.5", "0"}, {"30", "-3", "0"},
           {"30", "3", "0"}, {"40", "-3", "0"}, {"40", "-1.5", "0"}, {"40", "-0.75", "0"}, {"50", "-1.5", "0"},
           {"50", "-0.75", "0"}, {"60", "-0.75", "0"}, {"60", "0.75", "0"}, {"70", "0.75", "0"}, {"70", "1.5", "0"},
           {"80", "1.5", "0"}, {"80", "3", "0"}, {"90", "1.5", "0"}, {"90", "3", "0"}};
   public static final String[][] coinLayoutK = new String[][]{{"0", "-1.5", "0"}, {"0", "-3", "0"}, {"10", "-1.5", "0"}, {"10", "-3", "0"},
           {"10", "5", "0"}, {"20", "-1.5", "0"}, {"20", "-3", "0"}, {"30", "-1.5", "0"}, {"30", "-3", "0"},
           {"40", "-1.5", "0"}, {"40", "-3", "0"}, {"40", "7", "0"}, {"50", "-1.5", "0"}, {"50", "-3", "0"},
           {"50", "7", "0"}, {"60", "-1.5", "0"}, {"60", "-3", "0"}, {"70", "-1.5", "0"}, {"70", "-3", "0"},
           {"70", "5", "0"}, {"80", "-1.5", "0"}, {"80", "-3", "0"}};
   public static final String[][] coinLayoutL3 = new String[][]{{"0", "0.75", "0"}, {"0", "-0.75", "0"}, {"10", "0.75", "0"},
           {"10", "-0.75", "0"}, {"10", "-5", "0"}, {"10", "-7", "0"}, {"10", "7", "0"}, {"20", "0.75", "0"},
           {"20", "-0.75", "0"}, {"20", "5", "0"}, {"30", "0.75", "0"}, {"30", "-0.75", "0"}, {"30", "-7", "0"},
           {"40", "0.75", "0"}, {"40", "-0.75", "0"}, {"50", "0.75", "0"}, {"50", "-0.75", "0"}, {"50", "3", "0"},
           {"60", "0.75", "0"}, {"60", "-0.75", "0"}, {"60", "5", "0"}, {"70", "0.75", "0"}, {"70", "-0.75", "0"},
           {"80", "0.75", "0"}, {"80", "-0.75", "0"}, {"80", "-5", "0"}};
   public static final String[][] coinLayoutN = new String[][]{{"0", "1.5", "0"}, {"0", "3", "0"}, {"10", "1.5", "0"}, {"10", "3", "0"},
           {"20", "1.5", "0"}, {"20", "3", "0"}, {"20", "-5", "0"}, {"30", "1.5", "0"}, {"30", "3", "0"},
           {"40", "1.5", "0"}, {"40", "3", "0"}, {"50", "1.5", "0"}, {"50", "3", "0"}, {"50", "-7", "0"},
           {"60", "1.5", "0"}, {"60", "3", "0"}, {"70", "1.5", "0"}, {"70", "3", "0"}, {"70", "-5", "0"},
           {"80", "1.5", "0"}, {"80", "3", "0"}};
   public static final String[][] coinLayoutO = new String[][]{{"0", "5", "0"}, {"0", "7", "0"}, {"0", "3", "0"}, {"0", "1", "0"},
           {"0", "-5", "0"}, {"0", "-7", "0"}, {"0", "-3", "0"}, {"0", "-1", "0"}, {"10", "5", "0"}, {"10", "7", "0"},
           {"10", "3", "0"}, {"10", "1", "0"}, {"10", "-5", "0"}, {"10", "-7", "0"}, {"10", "-3", "0"},
           {"10", "-1", "0"}, {"20", "5", "0"}, {"20", "7", "0"}, {"20", "3", "0"}, {"20", "1", "0"},
           {"20", "-5", "0"}, {"20", "-7", "0"}, {"20", "-3", "0"}, {"20", "-1", "0"}, {"30", "5", "0"},
           {"30", "7", "0"}, {"30", "3", "0"}, {"30", "1", "0"}, {"30", "-5", "0"}, {"30", "-7", "0"},
           {"30", "-3", "0"}, {"30", "-1", "0"}, {"40", "5", "0"}, {"40", "7", "0"}, {"40", "3", "0"},
           {"40", "1", "0"}, {"40", "-5", "0"}, {"40", "-7", "0"}, {"40", "-3", "0"}, {"40", "-1", "0"},
           {"50", "5", "0"}, {"50", "7", "0"}, {"50", "3", "0"}, {"50", "1", "0"}, {"50", "-5", "0"},
           {"50", "-7", "0"}, {"50", "-3", "0"}, {"50", "-1", "0"}};
   /**
    * Distances run from 360 to 3100 instead of starting at 0, and they are not in ascending order.
    * The 1900, 2040 and 2950 groups repeat at a second lateral offset, and the 2920–2960 rows come
    * after 3100.
    */
   public static final String[][] coinLayoutX = new String[][]{{"360", "2", "0"}, {"370", "2", "0"}, {"380", "2", "0"}, {"390", "2", "0"},
           {"400", "2", "0"}, {"680", "-2", "0"}, {"690", "-2", "0"}, {"700", "-2", "0"}, {"710", "-2", "0"},
           {"720", "-2", "0"}, {"830", "-3.5", "0"}, {"840", "-3.5", "0"}, {"850", "-4", "0"}, {"860", "-4", "0"},
           {"870", "-4", "0"}, {"1000", "-2", "0"}, {"1010", "-2", "0"}, {"1020", "-1", "0"}, {"1030", "-1", "0"},
           {"1040", "0", "0"}, {"1050", "0", "0"}, {"1060", "-1", "0"}, {"1070", "-2", "0"}, {"1080", "-3", "0"},
           {"1090", "-4", "0"}, {"1100", "-5", "0"}, {"1200", "1", "0"}, {"1210", "0", "0"}, {"1220", "-1", "0"},
           {"1230", "-2", "0"}, {"1240", "-3", "0"}, {"1280", "-1", "0"}, {"1290", "0", "0"}, {"1300", "1", "0"},
           {"1310", "2", "0"}, {"1320", "3", "0"}, {"1400", "3", "0"}, {"1410", "3", "0"}, {"1420", "3", "0"},
           {"1430", "3", "0"}, {"1470", "-3", "0"}, {"1480", "-3", "0"}, {"1490", "-3", "0"}, {"1500", "-3", "0"},
           {"1540", "3", "0"}, {"1550", "3", "0"}, {"1560", "3", "0"}, {"1570", "3", "0"}, {"1610", "-3", "0"},
           {"1620", "-3", "0"}, {"1630", "-3", "0"}, {"1640", "-3", "0"}, {"1750", "-2", "0"}, {"1760", "-2", "0"},
           {"1770", "-2", "0"}, {"1780", "-2", "0"}, {"1790", "-2", "0"}, {"1900", "2", "0"}, {"1910", "2", "0"},
           {"1920", "2", "0"}, {"1930", "2", "0"}, {"1940", "2", "0"}, {"1900", "0", "0"}, {"1910", "0", "0"},
           {"1920", "0", "0"}, {"1930", "0", "0"}, {"1940", "0", "0"}, {"2040", "-3", "0"}, {"2050", "-3", "0"},
           {"2060", "-3", "0"}, {"2070", "-3", "0"}, {"2080", "-3", "0"}, {"2040", "-5", "0"}, {"2050", "-5", "0"},
           {"2060", "-5", "0"}, {"2070", "-5", "0"}, {"2080", "-5", "0"}, {"2210", "-2", "0"}, {"2220", "-2", "0"},
           {"2230", "-2", "0"}, {"2240", "-1", "0"}, {"2250", "-1", "0"}, {"2320", "0", "0"}, {"2330", "0", "0"},
           {"2340", "0", "0"}, {"2350", "1", "0"}, {"2360", "1", "0"}, {"2370", "1", "0"}, {"2380", "1", "0"},
           {"2390", "2", "0"}, {"2400", "2", "0"}, {"2410", "2", "0"}, {"2480", "-2", "0"}, {"2490", "-4", "0"},
           {"2500", "-4", "0"}, {"2510", "-4", "0"}, {"2520", "-2", "0"}, {"2750", "-4", "0"}, {"2760", "-4", "0"},
           {"2770", "-4", "0"}, {"2780", "-4", "0"}, {"2790", "-4", "0"}, {"2950", "1", "0"}, {"2960", "1", "0"},
           {"2970", "1", "0"}, {"2980", "1", "0"}, {"2990", "1", "0"}, {"3000", "1", "0"}, {"3010", "1", "0"},
           {"3020", "1", "0"}, {"3030", "1", "0"}, {"2950", "-1", "0"}, {"2960", "-1", "0"}, {"2970", "-1", "0"},
           {"2980", "-1", "0"}, {"2990", "-1", "0"}, {"3000", "-1", "0"}, {"3010", "-1", "0"}, {"3020", "-1", "0"},
           {"3030", "-1", "0"}, {"3020", "-5", "0"}, {"3020", "-4", "0"}, {"3020", "5", "0"}, {"3020", "4", "0"},
           {"3030", "-4.5", "0"}, {"3030", "-3.5", "0"}, {"3030", "4.5", "0"}, {"3030", "3.5", "0"},
           {"3040", "-4", "0"}, {"3040", "-3", "0"}, {"3040", "4", "0"}, {"3040", "3", "0"}, {"3050", "-3.5", "0"},
           {"3050", "-2.5", "0"}, {"3050", "3.5", "0"}, {"3050", "2.5", "0"}, {"3060", "-3", "0"}, {"3060", "-2", "0"},
           {"3060", "3", "0"}, {"3060", "2", "0"}, {"3070", "-2.5", "0"}, {"3070", "-1.5", "0"}, {"3070", "2.5", "0"},
           {"3070", "1.5", "0"}, {"3080", "-2", "0"}, {"3080", "-1", "0"}, {"3080", "1", "0"}, {"3080", "2", "0"},
           {"3090", "-1.5", "0"}, {"3090", "-0.5", "0"}, {"3090", "1.5", "0"}, {"3090", "0.5", "0"},
           {"3100", "-0.5", "0"}, {"3100", "0.5", "0"}, {"2920", "-7", "0"}, {"2930", "-5", "0"}, {"2940", "-7", "0"},
           {"2950", "-5", "0"}, {"2960", "-7", "0"}, {"2920", "7", "0"}, {"2930", "5", "0"}, {"2940", "7", "0"},
           {"2950", "5", "0"}, {"2960", "7", "0"}, {"3100", "-6", "2"}, {"3100", "6", "2"}};
   /**
    * Same rows as coinLayoutY plus an extra run at lateral -2 from 880 to 970.
    */
   public static final String[][] coinLayoutZ = new String[][]{{"600", "2", "0"}, {"610", "2", "0"}, {"620", "2", "0"}, {"630", "2", "0"},
           {"640", "2", "0"}, {"650", "2", "0"}, {"660", "2", "0"}, {"670", "2", "0"}, {"680", "2", "0"},
           {"690", "2", "0"}, {"740", "0", "0"}, {"750", "0", "0"}, {"760", "0", "0"}, {"770", "0", "0"},
           {"780", "0", "0"}, {"790", "0", "0"}, {"800", "0", "0"}, {"810", "0", "0"}, {"820", "0", "0"},
           {"830", "0", "0"}, {"880", "-2", "0"}, {"890", "-2", "0"}, {"900", "-2", "0"}, {"910", "-2", "0"},
           {"920", "-2", "0"}, {"930", "-2", "0"}, {"940", "-2", "0"}, {"950", "-2", "0"}, {"960", "-2", "0"},
           {"970", "-2", "0"}, {"1500", "-2", "0"}, {"1510", "-2", "0"}, {"1520", "-2", "0"}, {"1530", "-2", "0"},
           {"1540", "-2", "0"}, {"1550", "-2", "0"}, {"1560", "-2", "0"}, {"1570", "-2", "0"}, {"1580", "-2", "0"},
           {"1590", "-2", "0"}, {"1640", "0", "0"}, {"1650", "0", "0"}, {"1660", "0", "0"}, {"1670", "0", "0"},
           {"1680", "0", "0"}, {"1690", "0", "0"}, {"1700", "0", "0"}, {"1710", "0", "0"}, {"1720", "0", "0"},
           {"1730", "0", "0"}, {"2500", "2", "0"}, {"2510", "2", "0"}, {"2520", "2", "0"}, {"2530", "2", "0"},
           {"2540", "2", "0"}, {"2550", "2", "0"}, {"2560", "2", "0"}, {"2570", "2", "0"}, {"2580", "2", "0"},
           {"2590", "2", "0"}, {"2640", "0", "0"}, {"2650", "0", "0"}, {"2660", "0", "0"}, {"2670", "0", "0"},
           {"2680", "0", "0"}, {"2690", "0", "0"}, {"2700", "0", "0"}, {"2710", "0", "0"}, {"2720", "0", "0"},
           {"2730", "0", "0"}};
   public static final String[][] coinLayoutY = new String[][]{{"600", "2", "0"}, {"610", "2", "0"}, {"620", "2", "0"}, {"630", "2", "0"},
           {"640", "2", "0"}, {"650", "2", "0"}, {"660", "2", "0"}, {"670", "2", "0"}, {"680", "2", "0"},
           {"690", "2", "0"}, {"740", "0", "0"}, {"750", "0", "0"}, {"760", "0", "0"}, {"770", "0", "0"},
           {"780", "0", "0"}, {"790", "0", "0"}, {"800", "0", "0"}, {"810", "0", "0"}, {"820", "0", "0"},
           {"830", "0", "0"}, {"1500", "-2", "0"}, {"1510", "-2", "0"}, {"1520", "-2", "0"}, {"1530", "-2", "0"},
           {"1540", "-2", "0"}, {"1550", "-2", "0"}, {"1560", "-2", "0"}, {"1570", "-2", "0"}, {"1580", "-2", "0"},
           {"1590", "-2", "0"}, {"1640", "0", "0"}, {"1650", "0", "0"}, {"1660", "0", "0"}, {"1670", "0", "0"},
           {"1680", "0", "0"}, {"1690", "0", "0"}, {"1700", "0", "0"}, {"1710", "0", "0"}, {"1720", "0", "0"},
           {"1730", "0", "0"}, {"2500", "2", "0"}, {"2510", "2", "0"}, {"2520", "2", "0"}, {"2530", "2", "0"},
           {"2540", "2", "0"}, {"2550", "2", "0"}, {"2560", "2", "0"}, {"2570", "2", "0"}, {"2580", "2", "0"},
           {"2590", "2", "0"}, {"2640", "0", "0"}, {"2650", "0", "0"}, {"2660", "0", "0"}, {"2670", "0", "0"},
           {"2680", "0", "0"}, {"2690", "0", "0"}, {"2700", "0", "0"}, {"2710", "0", "0"}, {"2720", "0", "0"},
           {"2730", "0", "0"}};
   /**
    * Same three-lane pattern as coinLayoutY, but the first block starts at 700 and the later
    * blocks start at 2200.
    */
   public static final String[][] coinLayoutAlpha = new String[][]{{"700", "2", "0"}, {"710", "2", "0"}, {"720", "2", "0"}, {"730", "2", "0"},
           {"740", "2", "0"}, {"750", "2", "0"}, {"760", "2", "0"}, {"770", "2", "0"}, {"780", "2", "0"},
           {"790", "2", "0"}, {"840", "0", "0"}, {"850", "0", "0"}, {"860", "0", "0"}, {"870", "0", "0"},
           {"880", "0", "0"}, {"890", "0", "0"}, {"900", "0", "0"}, {"910", "0", "0"}, {"920", "0", "0"},
           {"930", "0", "0"}, {"980", "-2", "0"}, {"990", "-2", "0"}, {"1000", "-2", "0"}, {"1010", "-2", "0"},
           {"1020", "-2", "0"}, {"1030", "-2", "0"}, {"1040", "-2", "0"}, {"1050", "-2", "0"}, {"1060", "-2", "0"},
           {"1070", "-2", "0"}, {"2200", "-2", "0"}, {"2210", "-2", "0"}, {"2220", "-2", "0"}, {"2230", "-2", "0"},
           {"2240", "-2", "0"}, {"2250", "-2", "0"}, {"2260", "-2", "0"}, {"2270", "-2", "0"}, {"2280", "-2", "0"},
           {"2290", "-2", "0"}, {"2340", "0", "0"}, {"2350", "0", "0"}, {"2360", "0", "0"}, {"2370", "0", "0"},
           {"2380", "0", "0"}, {"2390", "0", "0"}, {"2400", "0", "0"}, {"2410", "0", "0"}, {"2420", "0", "0"},
           {"2430", "0", "0"}, {"2480", "2", "0"}, {"2490", "2", "0"}, {"2500", "2", "0"}, {"2510", "2", "0"},
           {"2520", "2", "0"}, {"2530", "2", "0"}, {"2540", "2", "0"}, {"2550", "2", "0"}, {"2560", "2", "0"},
           {"2570", "2", "0"}};
   // Slots 21 to 38 are unused; slots 39 to 42 hold the long layouts
   public static final String[][][] layouts = new String[][][]{coinLayoutB, coinLayoutM, coinLayoutP, coinLayoutQ, coinLayoutR, coinLayoutS, coinLayoutT, coinLayoutU, coinLayoutV, coinLayoutC, coinLayoutD3, coinLayoutE, coinLayoutF, coinLayoutG3, coinLayoutH, coinLayoutI3, coinLayoutJ, coinLayoutK, coinLayoutL3, coinLayoutN, coinLayoutO,
           null, null, null, null, null, null, null, null, null,
           null, null, null, null, null, null, null, null, null,
           coinLayoutX, coinLayoutZ, coinLayoutY, coinLayoutAlpha};
   public static final String[] formatStrings = new String[]{"1#N,120#2#N,110#3#N,50#4#N,50#5#N,125#6#N,56#7#N,100#8#N,100#9#N,100#10#N,140#11#N,120#12#N,110#13#N,50#14#N,50#15#N,60#16#N,20#17#N,60#18#N,50#19#N,50#20#N,100#21", "40", "41", "42", "43"};
   private BattleScene game;
   /**
    * Lap length of the shared route, copied once at construction. Distances beyond the window end
    * are wrapped against this value.
    */
   private float horizon;
   /**
    * Hidden coins ready for reuse. They are taken from and returned to the end of the list, so
    * neither operation shifts elements.
    */
   private ArrayList idlePool;
   /**
    * Visible coins in spawn order, oldest at the head. The retire step in update only inspects the
    * head.
    */
   private LinkedList activeCoins;
   /**
    * One float[7] per layout line: {cumulative distance, lateral, type, rotation, x, y, z}. The
    * last four are computed in loadLayout so spawning needs no route lookups.
    */
   private ArrayList layoutEntries;
   /**
    * Index of the next entry to spawn. It is set to -1 once the last entry is spawned and reset to
    * 0 at the start of the next update, which makes the layout repeat.
    */
   private int currentIndex;
   private final float[] laneOffsets = new float[]{-6.0F, -2.0F, 2.0F, 6.0F};
   /**
    * How far behind the player's distance a coin may stay before it counts as outside the window.
    */
   private float spawnRange = 30.0F;
   /**
    * Stays null if the model asset fails to load.
    */
   private Object3D coinModel = null;
   /**
    * Distance along the track within which dashing pulls coins toward the player.
    */
   private float magnetRange = 50.0F;
   /**
    * Sum of coin.step over coins returned through returnToPool or collectCoin. Coins hidden for
    * leaving the window are not counted.
    */
   private int totalCollected = 0;
   /**
    * Counts how many times every entry in layoutEntries has been spawned.
    */
   private float cycleCount = 0.0F;
   /**
    * How far ahead of the player's distance entries are spawned and coins are kept.
    */
   private float lookAhead = 300.0F;

   /**
    * Builds the coin mesh and the coin pool. Layout entries start empty, so nothing spawns until
    * loadLayout runs.
    */
   public GoldManager(BattleScene scene) {
      this.game = scene;
      // ModelManager.helper must already hold the loaded route, because its lap length is read
      // here and never refreshed.
      this.horizon = ModelManager.helper.lapLength;
      this.idlePool = new ArrayList();
      this.activeCoins = new LinkedList();
      this.layoutEntries = new ArrayList();

      try {
         // The mesh is prepared once here and passed to every pooled coin. Compressing and
         // stripping after build keeps the per-object memory small.
         Object3D model = Loader.loadSerializedObject(MainActivity.appContext.getResources().getAssets().open("models/item/road_item_gold_obj.ser"));
         model.setTexture("model_coin");
         model.setTransparency(255);
         model.setCulling(false);
         model.setAdditionalColor(255, 255, 255);
         model.compile();
         model.build();
         model.getMesh().compress();
         model.strip();
         this.coinModel = model;
      } catch (IOException e) {
         e.printStackTrace();
      }

      // Pre-allocate a pool of hidden coins
      for(int index = 0; index < 200; ++index) {
         // The zero distance and type are placeholders; reset assigns real values when the coin is
         // spawned.
         HomingEffect coin = new HomingEffect(this, this.coinModel, 0f, 0f, 0, BattleScene.getRaceMode(), null);
         // Coins join the world once here and are only toggled visible or invisible afterwards.
         // This avoids adding and removing scene objects during play.
         BattleScene.world.addObject(coin.model);
         coin.model.setVisibility(false);
         this.idlePool.add(coin);
      }

   }

   /**
    * Hides the coin, makes it available for the next spawn and adds its step to totalCollected.
    * The boolean argument does not affect the result.
    */
   private void returnToPool(HomingEffect coin, boolean unused) {
      coin.model.setVisibility(false);
      this.idlePool.add(coin);
      this.totalCollected += coin.step;
   }

   /**
    * Walks active coins from oldest to newest and collects the first one for which isNear reports
    * contact with the player. The return value is that coin's step, or 0 when none is near. Only
    * one coin is taken per call, so touching two coins in the same frame collects the second on a
    * later call.
    */
   public final int collectCoin(Character player) {
      int collected = 0;
      Iterator iterator = this.activeCoins.iterator();

      while(iterator.hasNext()) {
         HomingEffect coin = (HomingEffect)iterator.next();
         if (coin.isNear(player)) {
            // The gold effect is triggered before the coin is hidden and recycled.
            BattleScene.spawnGold();
            coin.model.setVisibility(false);
            this.idlePool.add(coin);
            this.totalCollected += coin.step;
            // Removing through the iterator is needed here, because removing from the list
            // directly during iteration would throw a ConcurrentModificationException.
            iterator.remove();
            collected = coin.step;
            break;
         }
      }

      return collected;
   }

   /**
    * Only hides coins; they stay in activeCoins and out of idlePool. A later update can still
    * retire them, spawn around them or move them.
    */
   public final void hideAll() {
      Iterator iterator = this.activeCoins.iterator();

      while(iterator.hasNext()) {
         HomingEffect coin = (HomingEffect)iterator.next();
         coin.model.setVisibility(false);
      }

   }

   /**
    * Run once per frame, in three phases: retire at most one old coin, spawn entries that entered
    * the window, then move all active coins. The delta argument is not passed on; each coin's
    * followTarget receives 0.0F.
    */
   public final void update(float delta, Character player) {
      // Window end. For example, spread 100 and lookAhead 300 give a window of [70, 400] with
      // spawnRange 30.
      float viewEnd = player.spread + this.lookAhead;
      Iterator iterator = this.activeCoins.iterator();
      // Only the oldest active coin is checked each frame; the visible window may wrap past the lap end
      if (this.activeCoins.size() != 0) {
         HomingEffect oldest = (HomingEffect)iterator.next();
         // No wrap. The head coin stays if it is inside [spread - spawnRange, viewEnd] and not yet
         // launched.
         if (viewEnd <= this.horizon) {
            if (oldest.startX >= player.spread - this.spawnRange && oldest.startX <= viewEnd) {
               // A launched coin inside the window is removed from activeCoins and pooled through
               // returnToPool.
               if (oldest.launched) {
                  iterator.remove();
                  this.returnToPool(oldest, false);
               }
            } else {
               // The head coin is outside the window, so it is recycled without adding its step to
               // totalCollected.
               iterator.remove();
               oldest.model.setVisibility(false);
               this.idlePool.add(oldest);
            }
         } else if (!(oldest.startX >= player.spread - this.spawnRange) && !(oldest.startX <= viewEnd - this.horizon) && (!(oldest.startX < this.horizon) || !(oldest.startX > player.spread))) {
            iterator.remove();
            oldest.model.setVisibility(false);
            this.idlePool.add(oldest);
         } else if (oldest.launched) {
            iterator.remove();
            this.returnToPool(oldest, false);
         }
      }

      // Restarts the layout after a full pass. Spawning therefore resumes from entry 0 on the
      // frame after the last entry was used.
      if (this.currentIndex < 0) {
         this.currentIndex = 0;
      }

      // Entries are consumed strictly in order. The loop stops at the first entry outside the
      // window, so later entries wait even if they would fit. With non-negative distance steps in
      // the file, entries are sorted by distance.
      while(this.currentIndex >= 0 && this.layoutEntries.size() > 0) {
         float[] entry = (float[])this.layoutEntries.get(this.currentIndex);
         HomingEffect coin;
         if (viewEnd <= this.horizon) {
            // Stops at the first entry that is beyond viewEnd or at or behind spread - spawnRange.
            // currentIndex does not advance, so that entry is tested again next frame.
            if (entry[0] > viewEnd || entry[0] <= player.spread - this.spawnRange) {
               break;
            }

            // An empty pool ends spawning for this frame and keeps currentIndex, so the entry is
            // retried once coins return to the pool. The printed line is the only sign of it.
            if (this.idlePool.isEmpty()) {
               System.out.println("TAR_GOLD_金币缓冲池不够用，创建新的金币，会导致卡顿");
               break;
            }

            // Taking the last element avoids shifting the ArrayList.
            coin = (HomingEffect)this.idlePool.get(this.idlePool.size() - 1);
            this.idlePool.remove(this.idlePool.size() - 1);
            // Only distance, lateral and type are given to the coin. The precomputed pose follows
            // in placeModel.
            coin.reset(entry[0], entry[1], (int)entry[2], BattleScene.getRaceMode());
            coin.model.setVisibility(true);
            this.activeCoins.add(coin);
            // Uses rotation and world position from loadLayout rather than recomputing them from
            // the route each spawn.
            coin.placeModel(entry[3], entry[4], entry[5], entry[6]);
            ++this.currentIndex;
            // After the final entry, the pass is counted and the index parked at -1 until the next
            // update.
            if (this.currentIndex >= this.layoutEntries.size()) {
               ++this.cycleCount;
               this.currentIndex = -1;
               break;
            }
         } else {
            // Wrapped window. An entry spawns if it lies beyond spread - spawnRange or within the
            // wrapped head up to viewEnd - horizon. With horizon 1000, spread 900 and viewEnd
            // 1200, entry 150 passes because 150 <= 200, while entry 500 stops the loop.
            if (!(entry[0] > player.spread - this.spawnRange || entry[0] <= viewEnd - this.horizon || entry[0] < this.horizon && entry[0] > player.spread)) {
               break;
            }

            if (this.idlePool.isEmpty()) {
               System.out.println("TAR_GOLD_金币缓冲池不够用，创建新的金币，会导致卡顿");
               break;
            }

            coin = (HomingEffect)this.idlePool.get(this.idlePool.size() - 1);
            this.idlePool.remove(this.idlePool.size() - 1);
            coin.reset(entry[0], entry[1], (int)entry[2], BattleScene.getRaceMode());
            coin.model.setVisibility(true);
            this.activeCoins.add(coin);
            coin.placeModel(entry[3], entry[4], entry[5], entry[6]);
            ++this.currentIndex;
            if (this.currentIndex >= this.layoutEntries.size()) {
               ++this.cycleCount;
               this.currentIndex = -1;
               break;
            }
         }
      }

      // Every active coin is moved each frame, including ones that are not near the player.
      Iterator activeIterator = this.activeCoins.iterator();

      while(activeIterator.hasNext()) {
         HomingEffect coin = (HomingEffect)activeIterator.next();
         // Magnet check. Taking the minimum of the plain, minus-horizon and plus-horizon gaps
         // measures distance across the lap seam. For example, horizon 1000, spread 980 and startX
         // 20 give gaps 960, 40 and 1960; 40 <= 50 launches the coin.
         if (player.dashed) {
            // Attract coins within range of the player, accounting for lap wrap-around
            if (Math.min(Math.min(Math.abs(player.spread - coin.startX), Math.abs(player.spread - coin.startX - this.horizon)), Math.abs(player.spread - coin.startX + this.horizon)) <= this.magnetRange) {
               // Once launched, the coin is recycled by the retire step the next time it reaches
               // the head of activeCoins.
               coin.launch(true);
            }

            coin.followTarget(0.0F, player);
         } else {
            coin.followTarget(0.0F, player);
         }
      }

   }

   /**
    * Replaces the current layout with one chosen by race state. The name argument plays no part in
    * the choice. Parsing errors other than IOException, such as NumberFormatException or a line
    * with fewer than three fields, propagate to the caller after the reader is closed.
    */
   public final void loadLayout(String name) {
      // Clearing first and resetting the index means that state 6, which reads no file, leaves an
      // empty layout so update spawns nothing.
      this.layoutEntries.clear();
      this.currentIndex = 0;
      float distance = 0.0F;
      BufferedReader reader = null;
      // Race states 4 and 2 each use their own asset, and any state other than 4, 2 or 6 falls
      // back to the common file.
      if (BattleScene.getRaceState() == 4) {
         reader = new BufferedReader(new InputStreamReader(AssetLoader.openAsset("goldFormat/goldFormat_gold.txt")));
         distance = 0.0F;
      } else if (BattleScene.getRaceState() == 2) {
         distance = 0.0F;
         reader = new BufferedReader(new InputStreamReader(AssetLoader.openAsset("goldFormat/goldFormat_common_boss.txt")));
      } else if (BattleScene.getRaceState() == 6) {
         reader = null;
         distance = 0.0F;
      } else {
         reader = new BufferedReader(new InputStreamReader(AssetLoader.openAsset("goldFormat/goldFormat_common.txt")));
         distance = 0.0F;
      }

      // Reached only in state 6, with entries already cleared.
      if (reader == null) {
         return;
      }

      String line;
      try {
         // Each line: distance step, lateral offset, coin type
         while((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() > 0) {
               String[] parts = line.split(",");
               // The first field is a step added to the running total, not an absolute distance.
               // For example, lines "0,-2,0" and "10,0,0" place coins at 0 and 10.
               distance += Float.parseFloat(parts[0].trim());
               float lateral = Float.parseFloat(parts[1].trim());
               int type = Integer.parseInt(parts[2].trim());
               ArrayList entries = this.layoutEntries;
               TrackRoute route = ModelManager.helper;
               // The route is sampled at the cumulative distance. The local offset and node
               // together give a point on the track, and the lateral value shifts it sideways.
               float offset = route.localOffset(distance);
               TrackNode node = route.pointAt(distance);
               // 1.570796 is π/2, so the rotation is a quarter turn minus the node's curvature
               // value.
               float rotation = 1.570796F - node.curvature;
               SimpleVector position = new SimpleVector();
               position.set(node.transformLocal(offset, lateral));
               // The coin type indexes HomingEffect.speeds to raise the coin. A type outside that
               // array's range throws here.
               position.y += HomingEffect.speeds[type];
               // The type is stored as a float and cast back to int when spawning.
               entries.add(new float[]{distance, lateral, (float)type, rotation, position.x, position.y, position.z});
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         // Runs on both normal end and IOException. reader is non-null here because the null case
         // returned earlier.
         try {
            reader.close();
         } catch (IOException closeError) {
            closeError.printStackTrace();
         }
      }

   }
}
