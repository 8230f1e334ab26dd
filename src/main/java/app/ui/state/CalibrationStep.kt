package app.ui.state

/**
 * The steps of the magnetometer calibration, in the order the screen walks them: Start, then
 * hold steady, then rotate, then Finish.
 */
enum class CalibrationStep {
    Start,
    StepSteady,
    StepRotate,
    Finish,
}
