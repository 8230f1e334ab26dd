package app.fishing.model

import androidx.compose.ui.graphics.Color
import ui.theme.AppColors

/**
 * @param title: main text (always visible). Example: "My Zoom Range"
 * @param valueText: The current value of the slider, formatted as text.
 * @param value: current value.
 * @param from: minimum slider value (default: 0f).
 * @param to: maximum slider value (default: 100f).
 * @param steps: number of points between 'from' and 'to' (default: 0 - continuous slider).
 * @param thumbColor: default AppColors.colorRed. The color of the slider's draggable handle.
 * @param activeTrackColor: default AppColors.colorRed. The color of the track to the left of the thumb.
 * @param disabledThumbColor: default AppColors.colorCharcoal. Extra properties for disabled state (Material-style)
 * @param inactiveTrackColor: default AppColors.colorWhite.copy(alpha = 0.3f). The color of the track to the right of the thumb.
 */
data class ComponentSliderState(
    val title: String,
    val valueText: String,
    val value: Float,
    val from: Float = 0f,
    val to: Float = 100f,
    val steps: Int = 0,
    val enabled: Boolean = true,
    val isVisible: Boolean = true,
    val textVisible: Boolean = true,
    val thumbColor: Color = AppColors.colorRed,
    val activeTrackColor: Color = AppColors.colorRed,
    val disabledThumbColor: Color = AppColors.colorCharcoal,
    val inactiveTrackColor: Color = AppColors.colorWhite.copy(alpha = 0.3f),
)
