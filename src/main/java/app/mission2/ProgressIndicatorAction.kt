package app.mission2

/** Shows the scan screen's progress indicator in one of its kinds. */
data class ProgressIndicatorAction(val kind: Kind, val progress: Float = 0f) {
    enum class Kind { ProgressSteady, ProgressRotate, Finish, Fail }
}
