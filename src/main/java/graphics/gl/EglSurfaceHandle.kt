/*
 * Wraps a possibly null EGLSurface so that two wrappers of the same surface compare and hash as
 * equal. A null surface hashes to 0.
 */
package graphics.gl

import android.opengl.EGLSurface

class EglSurfaceHandle(val eglSurface: EGLSurface?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglSurfaceHandle) return false
        if (eglSurface != other.eglSurface) return false

        return true
    }
    override fun hashCode(): Int {
        return eglSurface?.hashCode() ?: 0
    }
    override fun toString(): String {
        return "EglSurface(native=$eglSurface)"
    }
}
