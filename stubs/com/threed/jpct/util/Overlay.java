// Stand-in for jPCT-AE's util.Overlay (3D engine, not served by any registry): a screen-space
// textured quad; it draws nothing.
package com.threed.jpct.util;

import com.threed.jpct.World;

public class Overlay {
    public Overlay(World world, int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY, String textureName) {
    }

    public void setDepth(float depth) {
    }

    public void setNewCoordinates(int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY) {
    }

    public void setTransparency(int trans) {
    }

    public void setVisibility(boolean visible) {
    }
}
