/*
 * Resolves a named attribute or uniform of a GL program to its location at construction, hands it
 * to the error checker, then exposes it as both location and handle.
 */
package app.gl

import android.opengl.GLES20
import app.glcheck.GlErrorChecker

class ShaderLocation(program: Int, type: LocationType, val name: String) {

    /**
     * GL resolves the name here, so the program must already be linked.
     */
    val location: Int = when (type) {
        LocationType.ATTRIB -> GLES20.glGetAttribLocation(program, name)
        LocationType.UNIFORM -> GLES20.glGetUniformLocation(program, name)
    }

    val handle: Int

    init {
        GlErrorChecker.checkLocation(location, name)
        handle = location
    } companion object Factory {

        fun attribute(program: Int, name: String): ShaderLocation = ShaderLocation(program, LocationType.ATTRIB, name)
        fun uniform(program: Int, name: String): ShaderLocation = ShaderLocation(program, LocationType.UNIFORM, name)
    } enum class LocationType {
        ATTRIB,
        UNIFORM
    }
}
