// Stand-in for jPCT-AE's Mesh (3D engine, not served by any registry): keeps the vertex positions
// that give an object its centre; nothing is uploaded or drawn.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Mesh {
    final List<SimpleVector> vertices = new ArrayList<SimpleVector>();

    public void compress() {
    }

    /** Middle of the bounding box, or the origin for an empty mesh. */
    SimpleVector center() {
        if (vertices.isEmpty()) {
            return new SimpleVector();
        }
        SimpleVector min = new SimpleVector(vertices.get(0));
        SimpleVector max = new SimpleVector(vertices.get(0));
        for (SimpleVector v : vertices) {
            min.set(Math.min(min.x, v.x), Math.min(min.y, v.y), Math.min(min.z, v.z));
            max.set(Math.max(max.x, v.x), Math.max(max.y, v.y), Math.max(max.z, v.z));
        }
        SimpleVector c = min.calcAdd(max);
        c.scalarMul(0.5f);
        return c;
    }
}
