/*
 * Gathers static helpers for GL error text and for 4x4 float matrices.
 */
package graphics.gl

import android.opengl.GLU
import android.opengl.Matrix

@Suppress("DEPRECATION")
object GlUtils {
    @JvmStatic
    public fun errorString(value: Int): String {
        // When GLU has no text for the code, the result falls back to hex, for example 1286
        // becomes "0x506".
        return GLU.gluErrorString(value) ?: "0x" + hexString(value)
    }
    @JvmStatic
    public fun hexString(value: Int): String {
        return Integer.toHexString(value)
    }
    @JvmStatic
    public fun cloneMatrix(matrix: FloatArray): FloatArray {
        return matrix.clone()
    }
    @JvmStatic
    public fun setIdentity(matrix: FloatArray) {
        // The offset of 0 means the identity is written to the first 16 elements.
        Matrix.setIdentityM(matrix, 0)
    }
}
