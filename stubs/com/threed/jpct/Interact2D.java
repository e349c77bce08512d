// Stand-in for jPCT-AE's Interact2D (3D engine, not served by any registry): projects an object's
// centre through the camera of the world that holds it (or holds one of its parents).
package com.threed.jpct;

public class Interact2D {
    /** Screen position of the centre, or null when it lies behind the camera (or in no world). */
    public static SimpleVector projectCenter3D2D(FrameBuffer buffer, Object3D obj) {
        World world = obj.findWorld();
        if (world == null) {
            return null;
        }
        Camera camera = world.getCamera();
        SimpleVector p = camera.toCameraSpace(obj.getTransformedCenter());
        if (p.z <= 0f) {
            return null;
        }
        float half = buffer.width / 2f;
        float f = half / camera.fov / p.z;
        return new SimpleVector(half + p.x * f, buffer.height / 2f + p.y * f, p.z);
    }
}
