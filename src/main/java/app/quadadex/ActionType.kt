package app.quadadex

/**
 * What the bait boat does at a point or on a command; code is the value stored with the action.
 */
enum class ActionType(val code: Long) {
    None(0),
    OpenLeftHopper(1),
    OpenRightHopper(2),
    OpenBackHopper(3),
    ActivateHomePointAutopilot(4)
}
