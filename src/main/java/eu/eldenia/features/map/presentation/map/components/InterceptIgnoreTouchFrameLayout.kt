/*
 * Watches touch gestures passing through the layout without ever consuming them. ACTION_DOWN
 * records the start point, and ACTION_UP measures how far the finger moved; a move of at least the
 * threshold on either axis triggers the registered listener. The start coordinates are state
 * shared between these two events and are cleared after each up.
 */
package eu.eldenia.features.map.presentation.map.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Custom [FrameLayout] that notifies a listener when the screen is scrolled, but ignores clicks.
 */
class InterceptIgnoreTouchFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Discrepancy in x/y axis movement, under which it can be still handled as click instead of scroll.
         */
        private const val PIXELS_SWIPE_INITIATION_TRESHOLD = 30
    }

    /**
     * Set through setScreenTouchListener; while null, detected scrolls are dropped without any
     * effect.
     */
    private var screenTouchListener: (() -> Unit)? = null

    private var touchDownX: Float? = null
    private var touchDownY: Float? = null

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // Masking strips the pointer-index bits before the action is compared against the plain
        // constants.
        when (motionEvent.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = motionEvent.x
                touchDownY = motionEvent.y
            }

            MotionEvent.ACTION_UP -> {
                // Example: a down at (100, 200) and an up at (110, 240) give shifts of 10 and 40;
                // 40 reaches 30, so the gesture counts as a scroll. With no recorded down, the
                // shift is 0 and nothing fires.
                val totalXShift: Float = if (touchDownX != null) {
                    touchDownX!!.minus(motionEvent.x).absoluteValue
                } else {
                    0f
                }

                val totalYShift: Float = if (touchDownY != null) {
                    touchDownY!!.minus(motionEvent.y).absoluteValue
                } else {
                    0f
                }

                if ((totalXShift >= PIXELS_SWIPE_INITIATION_TRESHOLD) || (totalYShift >= PIXELS_SWIPE_INITIATION_TRESHOLD)) {
                    // It was scroll
                    screenTouchListener?.invoke()
                }

                // Cleared so that a later up with no matching down cannot reuse old coordinates.
                touchDownX = null
                touchDownY = null
            }
        }

        // Returning false never claims the gesture, so the layout only observes and leaves
        // handling to its children.
        return false
    }

    internal fun setScreenTouchListener(onScreenWasTouched: (() -> Unit)) {
        screenTouchListener = onScreenWasTouched
    }
}
