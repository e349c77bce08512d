// Stand-in for jPCT-AE's Primitives (3D engine, not served by any registry): builds a flat square.
package com.threed.jpct;

public class Primitives {
    /** A square in the x-z plane, quads * scale wide, centred on the origin. */
    public static Object3D getPlane(int quads, float scale) {
        float h = quads * scale / 2f;
        Mesh mesh = new Mesh();
        mesh.vertices.add(new SimpleVector(-h, 0f, -h));
        mesh.vertices.add(new SimpleVector(h, 0f, -h));
        mesh.vertices.add(new SimpleVector(h, 0f, h));
        mesh.vertices.add(new SimpleVector(-h, 0f, h));
        return new Object3D(mesh);
    }
}
