/*
 * Animates the day picker items as a bottom sheet moves between collapsed and expanded. At
 * construction it registers a one-shot global layout listener. After the first layout, it measures
 * how far the first day button sits from the center of the peek area and applies the current
 * state. Each onSlide call then eases the offset and sets alpha and translationY of the separator,
 * icons, buttons and extra data, switching text colors by slide direction. onStateChanged runs the
 * collapse or expand callback and snaps to the end pose, but only for the collapsed and expanded
 * states.
 */
package eu.eldenia.app.feature.weather.forecast

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.DayPickersBinding
import app.ui.binding.DayForecastBinding as ItemDayPickerBinding
import eu.eldenia.fishdeeper.R
import logging.Logger
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt

class LayoutAnimatingBottomSheetCallback(private val binding: DayPickersBinding, private val viewCollapsed: () -> Unit, private val viewExpanded: () -> Unit) : BottomSheetBehavior.BottomSheetCallback(), ViewTreeObserver.OnGlobalLayoutListener {
    private var initialTranslationY = 0f
    private var state = 0
    /**
     * Binds every child of the day picker container once, on first use. initViews calls first(),
     * so the container needs at least one child by then.
     */
    private val itemDayPickerBinding: List<ItemDayPickerBinding> by lazy { binding.dayPickersContainer.children.map { ItemDayPickerBinding.bind(it) }.toList() }

    /**
     * Last eased offset, used only to tell whether the sheet is opening or closing.
     */
    private var oldOffset = 0f

    init {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun handleCollapsedState() {
        handleSlide(OFFSET_MIN)
    }

    private fun handleExpandedState() {
        handleSlide(OFFSET_MAX)
    }

    private fun handleSlide(slideOffset: Float) {
        val offset = min(interpolateOffset(slideOffset), OFFSET_MAX)
        // All items share the factor (1 - offset). At offset 0, buttons move up by
        // initialTranslationY, icons move up by 1.25 times that and extras move down by 0.25 times
        // that. At offset 1, all translations are 0.
        val iconTranslation = -initialTranslationY * ICONS_OFFSET_MUL * (OFFSET_MAX - offset)
        binding.separator.alpha = OFFSET_MAX - offset
        for (it in itemDayPickerBinding) {
            it.forecastIcon.alpha = offset
            it.forecastIcon.translationY = iconTranslation
        }
        val buttonTranslation = -initialTranslationY * (OFFSET_MAX - offset)
        for (it in itemDayPickerBinding) {
            it.dayButton.translationY = buttonTranslation
            // Background alpha falls from 255 when collapsed to 0 when expanded.
            it.dayButton.background.alpha = min((ALPHA_MAX * (OFFSET_MAX - offset)).roundToInt(), ALPHA_MAX)
        }
        val translationWind = initialTranslationY * EXTRAS_OFFSET_MUL * (OFFSET_MAX - offset)
        for (it in itemDayPickerBinding) {
            it.dayExtraDataLayout.alpha = offset
            it.dayExtraDataLayout.translationY = translationWind
        }
        // A rising offset sets fixed colors, and a falling offset restores the selected-state
        // color lists. An unchanged offset leaves colors as they are.
        if (oldOffset < offset) {
            for (it in itemDayPickerBinding) {
                it.dayTextView.setTextColor(it.root.context.getColor(R.color.deeper_orange))
            }
            for (it in itemDayPickerBinding) {
                it.dayMinTemperatureTextView.setTextColor(it.root.context.getColor(R.color.deeper_primary_light))
            }
        } else if (oldOffset > offset) {
            for (it in itemDayPickerBinding) {
                it.dayTextView.setTextColor(it.root.context.getColorStateList(R.color.weather_day_text_color_selected))
            }
            for (it in itemDayPickerBinding) {
                it.dayMinTemperatureTextView.setTextColor(it.root.context.getColorStateList(R.color.weather_day_min_temp_text_color_selected))
            }
        }
        oldOffset = offset

    }

    private fun initViews() {
        val behavior = BottomSheetBehavior.from(binding.root)
        state = behavior.state

        // E.g. button y 100, peek 80, button height 40: 100 - (80 - 40) / 2 = 80. Collapsed
        // buttons then shift up 80 and sit centered in the 80 px peek.
        initialTranslationY =
            itemDayPickerBinding.first().dayButton.y - (behavior.peekHeight - itemDayPickerBinding.first().dayButton.measuredHeight) / 2f

        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                handleCollapsedState()
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                handleExpandedState()
            }
        }
    }

    // Eases the slide offset along a cosine curve.
    private fun interpolateOffset(offset: Float): Float {
        // Offset 0 gives 0.5 + cos(π)/2 = 0, offset 0.5 gives 0.5, and offset 1 gives 1, so motion
        // is slow at both ends.
        return (0.5 + cos(PI * (offset + 1.0)) / 2).toFloat()
    }

    override fun onGlobalLayout() {
        // Removed first, so initViews runs only once, after the views have real positions and
        // sizes.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        initViews()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        Logger.log("onSlide() called with: bottomSheet = [$bottomSheet], slideOffset = [$slideOffset]")
        handleSlide(slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        Logger.log("onStateChanged() called with: bottomSheet = [$bottomSheet], newState = [$newState]")
        // Repeated states are ignored. States other than collapsed and expanded return before
        // state is updated, so only those two are remembered.
        if (state == newState) return
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                viewCollapsed()
                handleCollapsedState()
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                viewExpanded()
                handleExpandedState()
            }
            else -> return
        }
        state = newState
    }

    private companion object {
        private const val OFFSET_MAX = 1f
        private const val OFFSET_MIN = 0f
        private const val ALPHA_MAX = 255
        private const val EXTRAS_OFFSET_MUL = 0.25f
        private const val ICONS_OFFSET_MUL = 1.25f
    }
}
