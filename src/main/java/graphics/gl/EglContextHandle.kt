/*
 * Wraps a possibly null EGLContext so that two wrappers of the same context compare and hash as
 * equal. A null context hashes to 0.
 */
package graphics.gl

import android.opengl.EGLContext

class EglContextHandle(val eglContext: EGLContext?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglContextHandle) return false
        if (eglContext != other.eglContext) return false

        return true
    }
    override fun hashCode(): Int {
        return eglContext?.hashCode() ?: 0
    }
    override fun toString(): String {
        return "EglContext(native=$eglContext)"
    }
}
