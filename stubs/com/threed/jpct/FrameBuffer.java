// Stand-in for jPCT-AE's FrameBuffer (3D engine and renderer, not served by any registry): keeps
// its size; blitting, clearing and displaying draw nothing.
package com.threed.jpct;

public class FrameBuffer {
    final int width;
    final int height;
    private boolean initialized = true;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void dispose() {
        initialized = false;
    }

    public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth, int sourceHeight,
            int destWidth, int destHeight, int transValue, boolean additive, RGBColor addColor) {
    }

    public void clear(RGBColor color) {
    }

    public void display() {
    }
}
