// Stand-in for jPCT-AE's Matrix (3D engine, not served by any registry): a 4x4 float matrix used
// for row vectors (v' = v * M); rows 0-2 hold the rotated x, y and z axes, row 3 the translation.
package com.threed.jpct;

public class Matrix {
    final float[] m = new float[16];

    public Matrix() {
        setIdentity();
    }

    Matrix(Matrix other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    public void setIdentity() {
        for (int i = 0; i < 16; i++) {
            m[i] = i % 5 == 0 ? 1f : 0f;
        }
    }

    public void translate(float x, float y, float z) {
        m[12] += x;
        m[13] += y;
        m[14] += z;
    }

    public void setRow(int row, float a, float b, float c, float d) {
        m[row * 4] = a;
        m[row * 4 + 1] = b;
        m[row * 4 + 2] = c;
        m[row * 4 + 3] = d;
    }

    SimpleVector row(int row) {
        return new SimpleVector(m[row * 4], m[row * 4 + 1], m[row * 4 + 2]);
    }

    void setRow(int row, SimpleVector v) {
        setRow(row, v.x, v.y, v.z, m[row * 4 + 3]);
    }

    /** v times the 3x3 rotation part. */
    SimpleVector rotate(SimpleVector v) {
        return new SimpleVector(v.x * m[0] + v.y * m[4] + v.z * m[8],
                v.x * m[1] + v.y * m[5] + v.z * m[9],
                v.x * m[2] + v.y * m[6] + v.z * m[10]);
    }

    /**
     * Turns each axis row by angle (radians) about the world axis (ax, ay, az), right-handed:
     * a turn about y takes the z axis towards x.
     */
    void rotateAxis(float ax, float ay, float az, float angle) {
        float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        ax /= len;
        ay /= len;
        az /= len;
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        for (int r = 0; r < 3; r++) {
            float x = m[r * 4];
            float y = m[r * 4 + 1];
            float z = m[r * 4 + 2];
            float dot = (ax * x + ay * y + az * z) * (1f - c);
            m[r * 4] = x * c + (ay * z - az * y) * s + ax * dot;
            m[r * 4 + 1] = y * c + (az * x - ax * z) * s + ay * dot;
            m[r * 4 + 2] = z * c + (ax * y - ay * x) * s + az * dot;
        }
    }
}
