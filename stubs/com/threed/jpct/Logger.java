// Stand-in for jPCT-AE's Logger (3D engine, not served by any registry): engine logging switches,
// which do nothing here.
package com.threed.jpct;

public class Logger {
    public static void log(String msg) {
    }

    public static void log(String msg, int type) {
    }

    public static void setLogLevel(int level) {
    }
}
