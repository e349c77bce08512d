// Stand-in for jPCT-AE's util.MemoryHelper (3D engine, not served by any registry): compacting
// engine memory has nothing to do here.
package com.threed.jpct.util;

public class MemoryHelper {
    public static void compact() {
    }
}
