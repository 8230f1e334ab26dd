/*
 * Renders a pair of depth-alarm controls side by side, each with a bell icon that toggles its
 * alarm and a wheel picker that chooses an integer step. Everything drawn comes from SybeDexState,
 * and user actions are only reported through the four callbacks, so the screen changes only once
 * the caller supplies a new state. The wheels are Android views hosted through AndroidView:
 * factory sets them up once, and update resyncs them from state on each recomposition. Picker
 * values are steps, which are displayed as depths by multiplying them by conversationRatio.
 */
package sybedex

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.shawnlin.numberpicker.NumberPicker
import eu.eldenia.fishdeeper.R
import java.text.NumberFormat
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.spacerHorizontal

@Composable
fun SybeDexNumberPicker(
    state: SybeDexState,
    onMinValueChange: (Int) -> Unit,
    onMaxValueChange: (Int) -> Unit,
    onMinDepthStateChange: (Boolean) -> Unit,
    onMaxDepthStateChange: (Boolean) -> Unit
) {
    // Enabled alarms are tinted red and disabled ones steel, and each tint is shared by the bell
    // icon and the arrow text on the same side.
    val minDepthColor = if (state.minDepthState.isEnabled) AppColors.colorRed else AppColors.colorSteel
    val maxDepthColor = if (state.maxDepthState.isEnabled) AppColors.colorRed else AppColors.colorSteel

    // The bell shows the on-icon only while that side's alarm is enabled.
    val minBellIcon =
        if (state.minDepthState.isEnabled) R.drawable.ic_depth_alarm_on_enabled else R.drawable.ic_depth_alarm_off_enabled
    val maxBellIcon =
        if (state.maxDepthState.isEnabled) R.drawable.ic_depth_alarm_on_enabled else R.drawable.ic_depth_alarm_off_enabled

    // These hold color resource ids rather than colors; update resolves them through
    // ContextCompat.getColor against the view's context.
    val minTextColor =
        if (state.minDepthState.isEnabled) R.color.deeper_orange else R.color.tertiary_light
    val maxTextColor =
        if (state.maxDepthState.isEnabled) R.color.deeper_orange else R.color.tertiary_light

    // Converted with the current density, so at density 2.0 this is 40f; the value is used for
    // both the normal and the selected text size of both pickers.
    val textSizePx = with(LocalDensity.current) {
        20.dp.toPx()
    }
    // Uses the default locale, so the decimal separator follows the device, and at most one
    // fraction digit is shown: at ratio 0.5, step 7 shows as 3.5 and step 4 as 2.
    val numberFormatter = NumberFormat.getNumberInstance().apply {
        maximumFractionDigits = 1
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.padding)
            .height(140.dp),
        contentAlignment = Alignment.Center
    ) {
        // Left to right, the row holds the minimum bell, "<", the minimum picker, a spacer, the
        // maximum picker, ">" and the maximum bell.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = minBellIcon),
                contentDescription = "Fist Bell image",
                modifier = Modifier.clickable {
                    // Sends the negated current flag; the icon and tint change only after the
                    // caller passes back an updated state.
                    onMinDepthStateChange(!state.minDepthState.isEnabled)
                },
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(minDepthColor)

            )
            Text(text = "<", color = minDepthColor)
            // factory runs once, when the view is created, so the range set here reflects the
            // state at that moment, while update runs again on every recomposition.
            AndroidView(
                factory = { context ->
                    NumberPicker(context).apply {
                        minValue = state.minDepthState.from
                        maxValue = state.minDepthState.to
                        value = state.minDepthState.selectedValue

                        setDividerColor(
                            ContextCompat.getColor(
                                context,
                                R.color.tertiary_light
                            )
                        )
                        // With wrapping off, scrolling stops at from and to instead of jumping
                        // from one end of the range to the other.
                        wrapSelectorWheel = false
                        setSelectedTextSize(textSizePx)
                        setTextSize(textSizePx)
                        setDividerThickness(1)
                        // Reports the raw step index, not the converted depth; on the next
                        // recomposition, update overwrites the wheel position with
                        // state.minDepthState.selectedValue.
                        setOnValueChangedListener { _, _, newVal ->
                            onMinValueChange(newVal)
                        }
                    }
                },
                update = { view ->
                    view.apply {
                        // Mirrors the alarm flag onto the view's enabled state.
                        isEnabled = state.minDepthState.isEnabled
                        setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                minTextColor
                            )
                        )
                        setSelectedTextColor(
                            ContextCompat.getColor(
                                view.context,
                                minTextColor
                            )
                        )
                        setSelectedTextColor(
                            ContextCompat.getColor(
                                view.context,
                                minTextColor
                            )
                        )
                        // Re-applied on every recomposition, so the wheel shows the state's value
                        // even when the caller keeps a different value from the one scrolled to.
                        value = state.minDepthState.selectedValue
                        // Picker values are steps; shown as depth via the conversion ratio
                        setFormatter { number ->
                            numberFormatter.format(number * state.conversationRatio)
                        }
                    }
                },
            )

            spacerHorizontal(16.dp)

            AndroidView(
                factory = { context ->
                    NumberPicker(context).apply {
                        // Colors are also set here at creation, but update resolves the same
                        // choice from maxTextColor and applies it again on every recomposition.
                        val mTextColor = if (state.maxDepthState.isEnabled) {
                            ContextCompat.getColor(context, R.color.deeper_orange)
                        } else {
                            ContextCompat.getColor(context, R.color.tertiary_light)
                        }
                        minValue = state.maxDepthState.from
                        maxValue = state.maxDepthState.to
                        this.value = state.maxDepthState.selectedValue
                        setTextColor(mTextColor)
                        setSelectedTextColor(mTextColor)
                        setDividerColor(
                            ContextCompat.getColor(
                                context,
                                R.color.tertiary_light
                            )
                        )
                        wrapSelectorWheel = false
                        setSelectedTextSize(textSizePx)
                        setTextSize(textSizePx)
                        setDividerThickness(1)

                        // Works like the minimum picker: the raw step goes to onMaxValueChange.
                        setOnValueChangedListener { _, _, newVal ->
                            onMaxValueChange(newVal)
                        }
                    }
                },
                update = { view ->
                    view.apply {
                        isEnabled = state.maxDepthState.isEnabled
                        this.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                maxTextColor
                            )
                        )
                        this.setSelectedTextColor(
                            ContextCompat.getColor(
                                view.context,
                                maxTextColor
                            )
                        )
                        // Keeps the wheel in sync with the state after every recomposition.
                        value = state.maxDepthState.selectedValue
                        // The label is the step times conversationRatio, so step 12 at ratio 0.5
                        // is shown as 6.
                        setFormatter { number ->
                            numberFormatter.format(number * state.conversationRatio)
                        }
                    }
                },
            )
            Text(">", color = maxDepthColor)
            Image(
                painter = painterResource(id = maxBellIcon),
                contentDescription = "Second Bell image",
                modifier = Modifier.clickable {
                    // Toggles the maximum alarm by reporting the opposite of its current flag.
                    onMaxDepthStateChange(!state.maxDepthState.isEnabled)
                },
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(maxDepthColor)
            )
        }


    }

}
