/*
 * Supplies TexturedRenderer with the weed texture, identical fully transparent green gradient
 * ends, and a depth at the weed tops.
 */
package app.marker2

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lanreren.deeper.presentation.SonarSignal
import eu.eldenia.fishdeeper.R

internal class WeedLayer : TexturedRenderer() {

    @DrawableRes
    override fun getTextureResId() = R.drawable.weeds_texture

    @ColorInt
    override fun getGradientStartColor() = Color.argb(0, 0x15, 0x9F, 0x28)

    @ColorInt
    override fun getGradientEndColor() = Color.argb(0, 0x15, 0x9F, 0x28)

    /**
     * Depth 10 with weed height 2.5 gives 7.5.
     */
    override fun getSignalDepth(sonarSignal: SonarSignal): Float = sonarSignal.depth - sonarSignal.weedHeight
}
