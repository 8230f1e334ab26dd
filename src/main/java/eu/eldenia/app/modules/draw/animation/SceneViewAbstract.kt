/*
 * Caches the view's size whenever layout changes and derives a drawable height that excludes the
 * top and bottom sonar-scale margins read from dimension resources; subclasses read width, height,
 * heightOrig and both margins after a layout has run.
 */
package eu.eldenia.app.modules.draw.animation

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

import androidx.compose.runtime.internal.StabilityInferred

import eu.eldenia.fishdeeper.R

@StabilityInferred(parameters = 0)
abstract class SceneViewAbstract : SurfaceView {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    internal var width: Int = 0
    var heightOrig: Int = 0
    internal var height: Int = 0
    var depthRangeMarginTop: Int = 0
    var depthRangeMarginBottom: Int = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // A zero width also forces recomputation, so a view laid out without size retries on each
        // layout; e.g. 1000 px tall with 40 px top and 60 px bottom margins gives height 900.
        if (changed || width == 0) {
            depthRangeMarginTop = resources.getDimensionPixelOffset(R.dimen.sonar_scale_margin_top)
            depthRangeMarginBottom = resources.getDimensionPixelOffset(R.dimen.sonar_scale_margin_bottom)
            width = getWidth()
            heightOrig = getHeight()
            height = heightOrig - depthRangeMarginTop - depthRangeMarginBottom
        }
        super.onLayout(changed, left, top, right, bottom)
    }
}
