package app.mapitem

/**
 * The live scan's mission edit state: no edit open, or one of the mission edits
 * (RouteMissionEdit, AreaScanMissionEdit, GoToPointMissionEdit).
 */
sealed interface Effects {

    object NoEffect : Effects

    /** Why the edited mission can't start yet; None when it can. */
    enum class EditError { None, NotReachable, Interrupted, TooClose, TooManyPoints, NotEnoughBattery }
}
