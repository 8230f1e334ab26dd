/*
 * Holds Compose-observable state for a calibration stage: the current step, progress, the refresh,
 * expanded and visible flags, and replaceable stage callbacks that start as no-ops.
 */
package app.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class StageState {
    var stage: CalibrationStep by mutableStateOf(CalibrationStep.Start)
    var progress: Float by mutableFloatStateOf(0f)
    var isRefreshing: Boolean by mutableStateOf(false)
    var isExpanded: Boolean by mutableStateOf(false)
    var isVisible: Boolean by mutableStateOf(false)

    var onStageStart: () -> (Unit) by mutableStateOf({})
    var onStageEnd: () -> (Unit) by mutableStateOf({})
    var onStageSkip: () -> (Unit) by mutableStateOf({})
    var onStageCancel: () -> (Unit) by mutableStateOf({})

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
        // Hiding also fires the end callback, so set onStageEnd before calling hide.
        onStageEnd()
    }

    fun stopRefreshing() {isRefreshing = false}

    fun reset() {
        isVisible = false
        stage = CalibrationStep.Start
        progress = 0f
        // A reset starts a refresh that stays on until stopRefreshing is called.
        isRefreshing = true
    }

    fun updateStage(stage: CalibrationStep, progress: Float?){
        this.stage = stage
        // A null progress keeps the old value; e.g. updateStage(step, null) after 0.5f leaves
        // 0.5f.
        progress?.let { this.progress = it }
    }
}
