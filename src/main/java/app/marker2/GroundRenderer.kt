/*
 * Configures the shared textured outline drawing for the ground layer: it supplies the ground
 * texture resource and the two gradient colors blended over it, and uses each signal's depth as
 * the outline's height.
 */
package app.marker2

import android.graphics.Color
import com.lanreren.deeper.presentation.SonarSignal
import eu.eldenia.fishdeeper.R

internal class GroundRenderer : TexturedRenderer() {

    private val textureResId = R.drawable.ground_texture

    private val gradientStartColor = Color.argb(
        0, 0xE5, 0x91, 0xFF
    )
    private val gradientEndColor = Color.argb(
        0, 0xB3, 0x5F, 0x0A
    )

    override fun getTextureResId(): Int {
        return textureResId
    }

    override fun getGradientStartColor(): Int {
        return gradientStartColor
    }

    override fun getGradientEndColor(): Int {
        return gradientEndColor
    }

    override fun getSignalDepth(signal: SonarSignal): Float {
        return signal.depth
    }
}
