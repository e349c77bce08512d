// Stand-in for jPCT-AE's Polyline (3D engine, not served by any registry): the game only holds
// the type and removes lines from the world.
package com.threed.jpct;

public class Polyline {
}
