/*
 * Stand-in for VTM's org.oscim.renderer.GLMatrix, whose native library (vtm-jni) is not served:
 * a 4x4 column-major matrix in plain Java on android.opengl.Matrix, with the members that VTM's
 * viewport calls. It takes the place of VTM's class on the classpath.
 */
package org.oscim.renderer;

import android.opengl.Matrix;

public class GLMatrix {

    private final float[] m = new float[16];

    public GLMatrix() {
        Matrix.setIdentityM(m, 0);
    }

    public void set(float[] values) {
        System.arraycopy(values, 0, m, 0, 16);
    }

    public void get(float[] values) {
        System.arraycopy(m, 0, values, 0, 16);
    }

    public void copy(GLMatrix other) {
        set(other.m);
    }

    /** Projects the point (x, y, z) in place, dividing by w. */
    public void prj(float[] vec3) {
        float[] result = new float[4];
        Matrix.multiplyMV(result, 0, m, 0, new float[]{vec3[0], vec3[1], vec3[2], 1}, 0);
        for (int i = 0; i < 3; i++) {
            vec3[i] = result[i] / result[3];
        }
    }

    /** this = this * rhs */
    public void multiplyRhs(GLMatrix rhs) {
        multiplyMM(this, rhs);
    }

    /** this = lhs * this */
    public void multiplyLhs(GLMatrix lhs) {
        multiplyMM(lhs, this);
    }

    /** this = lhs * rhs */
    public void multiplyMM(GLMatrix lhs, GLMatrix rhs) {
        float[] result = new float[16];
        Matrix.multiplyMM(result, 0, lhs.m, 0, rhs.m, 0);
        set(result);
    }

    public void setRotation(float angle, float x, float y, float z) {
        Matrix.setRotateM(m, 0, angle, x, y, z);
    }

    public void setTranslation(float x, float y, float z) {
        Matrix.setIdentityM(m, 0);
        Matrix.translateM(m, 0, x, y, z);
    }

    public void setScale(float x, float y, float z) {
        Matrix.setIdentityM(m, 0);
        Matrix.scaleM(m, 0, x, y, z);
    }

    public static void frustumM(float[] m, int offset, float left, float right, float bottom, float top, float near, float far) {
        Matrix.frustumM(m, offset, left, right, bottom, top, near, far);
    }

    public static boolean invertM(float[] inv, int invOffset, float[] m, int mOffset) {
        return Matrix.invertM(inv, invOffset, m, mOffset);
    }
}
