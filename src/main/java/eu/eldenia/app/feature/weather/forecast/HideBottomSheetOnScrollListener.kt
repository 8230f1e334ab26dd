/*
 * Slides a bottom sheet view down while a NestedScrollView scrolls down, and back up while it
 * scrolls up, by animating translationY. onScrollChange compares the new and old scroll Y and
 * calls slideDown or slideUp. Each of these returns at once if the sheet already moved that way.
 * Otherwise it cancels any running animation, records the new state and starts a new one. The
 * slide distance comes from the sheet's peek height, read once at construction, so the child must
 * already carry a BottomSheetBehavior.
 */
package eu.eldenia.app.feature.weather.forecast

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class HideBottomSheetOnScrollListener<V : View>(private val child: V) : NestedScrollView.OnScrollChangeListener {

    private var currentAnimator: ViewPropertyAnimator? = null
    private var currentState = STATE_SCROLLED_UP
    /**
     * Read only here, so later peekHeight changes do not change how far slideDown moves the view.
     */
    private var height: Int = BottomSheetBehavior.from(child).peekHeight
    private var additionalHiddenOffsetY = 0


    private fun animateChildTo(child: V, targetY: Int, duration: Long, interpolator: TimeInterpolator) {
        currentAnimator = child
            .animate()
            .translationY(targetY.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Cleared so that slideDown and slideUp cancel only an animation that is still
                    // running.
                    currentAnimator = null
                }
            })
    }

    private fun slideDown(child: V) {
        if (currentState == STATE_SCROLLED_DOWN) {
            return
        }
        if (currentAnimator != null) {
            currentAnimator!!.cancel()
            child.clearAnimation()
        }
        // Set before animating, so further scroll events in the same direction return early
        // instead of restarting the animation.
        currentState = STATE_SCROLLED_DOWN
        // The target is peek height plus additionalHiddenOffsetY, which stays 0 here. With a 120
        // px peek, the view ends translated 120 px down.
        animateChildTo(child, height + additionalHiddenOffsetY, EXIT_ANIMATION_DURATION.toLong(), FastOutLinearInInterpolator())
    }

    private fun slideUp(child: V) {
        if (currentState == STATE_SCROLLED_UP) {
            return
        }
        if (currentAnimator != null) {
            currentAnimator!!.cancel()
            child.clearAnimation()
        }
        currentState = STATE_SCROLLED_UP
        // Translation 0 puts the view back at its laid-out position.
        animateChildTo(child, 0, ENTER_ANIMATION_DURATION.toLong(), LinearOutSlowInInterpolator())
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // E.g. scrollY 120 after oldScrollY 100 gives 20, so the sheet slides down. A zero delta
        // does nothing.
        val deltaY = scrollY - oldScrollY
        if (deltaY > 0) {
            // Scrolling down
            slideDown(child)
        } else if (deltaY < 0) {
            slideUp(child)
        }
        // Else -> Didn't scroll
    }

    companion object {

        private const val STATE_SCROLLED_DOWN = 1
        private const val STATE_SCROLLED_UP = 2
        protected const val ENTER_ANIMATION_DURATION = 225
        protected const val EXIT_ANIMATION_DURATION = 175
    }
}
