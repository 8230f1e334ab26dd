package app.gl

import android.opengl.GLES20
import app.glcheck.GlErrorChecker
import rp.z_2

class ShaderLocation(program: Int, type: LocationType, val name: String) {

    /**
     * GL returns -1 when name is not an active attribute or uniform of program.
     */
    val location: Int = when (type) {
        LocationType.ATTRIB -> GLES20.glGetAttribLocation(z_2.b(program), name)
        LocationType.UNIFORM -> GLES20.glGetUniformLocation(z_2.b(program), name)
    }

    val handle: Int

    init {
        // The location is checked before handle is derived from it, so a bad name is reported
        // here.
        GlErrorChecker.checkLocation(location, name)
        handle = z_2.b(location)
    } companion object Factory {

        fun attribute(program: Int, name: String): ShaderLocation = ShaderLocation(program, LocationType.ATTRIB, name)
        fun uniform(program: Int, name: String): ShaderLocation = ShaderLocation(program, LocationType.UNIFORM, name)
    } enum class LocationType {
        ATTRIB,
        UNIFORM
    }
}
