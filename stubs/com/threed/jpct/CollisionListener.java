// Stand-in for jPCT-AE's CollisionListener (3D engine, not served by any registry): the game only
// passes the type on; no collision events are sent.
package com.threed.jpct;

public interface CollisionListener {
}
