/*
 * Wraps an OpenGL ES 2.0 texture object, either creating a new one or adopting an existing texture
 * id. When no id is given, init generates a name, binds it and then sets filtering and
 * clamp-to-edge wrapping, all inside checkGlState. Storage is allocated only when all five size
 * and format arguments are supplied. bind and unbind switch the active texture unit around the
 * binding, and each GL step is followed by a GlErrorChecker check.
 */
package render.texture

import android.opengl.GLES20
import graphics.gl.GlBindable
import graphics.gl.GlConstants
import graphics.gl.GlErrorChecker
import graphics.gl.checkGlState

public class GlTexture(
    public val textureUnit: Int = GlConstants.defaultTextureUnit(),
    public val target: Int = GlConstants.defaultTarget(),
    textureId: Int? = null,
    public val width: Int? = null,
    public val height: Int? = null,
    public val format: Int? = null,
    internalFormat: Int? = null,
    public val type: Int? = null,
) : GlBindable {

    public val textureId: Int

    init {
        // A supplied id is adopted as-is, with no storage or parameters set on it.
        if (textureId == null) {
            val buffer = IntArray(1)
            GLES20.glGenTextures(buffer.count(), buffer, 0)
            GlErrorChecker.check("glGenTextures")
            this.textureId = buffer[0]
            checkGlState {
                // glTexImage2D and glTexParameter act on whatever texture is bound to target, so
                // binding must come first.
                bind()
                // Passing null pixel data allocates storage whose contents are undefined until
                // uploaded.
                if (width != null && height != null && format != null && internalFormat != null && type != null) {
                    GLES20.glTexImage2D(
                        target, 0, internalFormat, width, height, 0,
                        format, type, null
                    )
                }
                GLES20.glTexParameterf(target, GlConstants.minFilterName(), GlConstants.minFilterValue())
                GLES20.glTexParameterf(target, GlConstants.magFilterName(), GlConstants.magFilterValue())

                GLES20.glTexParameteri(target, GlConstants.wrapSName(), GlConstants.clampValue())
                GLES20.glTexParameteri(target, GlConstants.wrapTName(), GlConstants.clampValue())
                GlErrorChecker.check("glTexParameter")
            }
        } else {
            this.textureId = textureId
        }
    }

    override fun unbind() {
        // Zero is bound on the unit that is active at this point, normally textureUnit after bind,
        // before the default unit is restored.
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GlConstants.defaultTextureUnit())
        GlErrorChecker.check("unbind")
    }

    override fun bind() {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, textureId)
        GlErrorChecker.check("bind")
    }

    public fun delete() {
        // Deletes the name even when it was adopted rather than generated here.
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }
}
