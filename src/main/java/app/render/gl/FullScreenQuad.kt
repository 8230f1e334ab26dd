/*
 * Supplies a quad that covers the full screen from a native float buffer, drawn with one
 * glDrawArrays call.
 */
package app.render.gl

import android.opengl.GLES20
import buffers.NativeBuffers
import graphics.debug.GlErrorChecker
import graphics.gl.GlConstants
import java.nio.FloatBuffer

open class FullScreenQuad : BoundedVertexSource() {
    @Suppress("LocalVariableName")
    companion object {
        /**
         * The vertices span clip space from -1 to +1 in the order bottom-left, bottom-right,
         * top-left, top-right.
         */
        val QUAD_VERTICES = floatArrayOf(
            -1f, -1f,
            +1f, -1f,
            -1f, +1f,
            +1f, +1f,
        )
    }

    private val _vertexBuffer = NativeBuffers.allocateNativeFloatBuffer(QUAD_VERTICES.size)

    init {
        _vertexBuffer.put(QUAD_VERTICES)
        // After put, clear resets the position to 0 and the limit to capacity, so readers start at
        // the first vertex.
        _vertexBuffer.clear()
    }

    override fun draw() {
        GlErrorChecker.checkGlError("glDrawArrays start")
        // GL errors are checked both before and after the draw call, so earlier errors are
        // reported separately.
        GLES20.glDrawArrays(GlConstants.drawMode(), 0, vertexCount)
        GlErrorChecker.checkGlError("glDrawArrays end")
    }

    override val vertexBuffer: FloatBuffer
        get() = _vertexBuffer
}
