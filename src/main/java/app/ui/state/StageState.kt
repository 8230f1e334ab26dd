package app.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class StageState {
    var stage: CalibrationStep by mutableStateOf(CalibrationStep.Start)
    var progress: Float by mutableFloatStateOf(0f)
    var refreshing: Boolean by mutableStateOf(false)
    var expanded: Boolean by mutableStateOf(false)
    var visible: Boolean by mutableStateOf(false)

    /**
     * Callbacks live in Compose state, so reassigning one notifies readers like any other field.
     */
    var onStageStart: () -> (Unit) by mutableStateOf({})
    var onStageEnd: () -> (Unit) by mutableStateOf({})
    var onStageSkip: () -> (Unit) by mutableStateOf({})
    var onStageCancel: () -> (Unit) by mutableStateOf({})

    fun show() {
        visible = true
    }

    fun hide() {
        visible = false
        // onStageEnd fires on every call, even when already hidden.
        onStageEnd()
    }

    fun stopRefreshing() {refreshing = false}

    fun reset() {
        visible = false
        stage = CalibrationStep.Start
        progress = 0f
        // reset turns refreshing on; only stopRefreshing turns it off.
        refreshing = true
    }

    fun updateStage(stage: CalibrationStep, progress: Float?){
        this.stage = stage
        // A null progress keeps the previous value across a stage change.
        progress?.let { this.progress = it }
    }
}
