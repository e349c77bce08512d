// Stand-in for jPCT-AE's PolygonManager (3D engine, not served by any registry): the game only
// stores it.
package com.threed.jpct;

public class PolygonManager {
}
