/*
 * Wraps a possibly null EGLDisplay so that two wrappers of the same display compare and hash as
 * equal. A null display hashes to 0.
 */
package graphics.gl

import android.opengl.EGLDisplay

class EglDisplayHandle(val eglDisplay: EGLDisplay?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglDisplayHandle) return false
        if (eglDisplay != other.eglDisplay) return false

        return true
    }
    override fun hashCode(): Int {
        return eglDisplay?.hashCode() ?: 0
    }
    override fun toString(): String {
        return "EglDisplay(native=$eglDisplay)"
    }
}
