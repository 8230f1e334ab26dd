package app.mission2

/** The bait boat's emergency is to start now: the controller is told to activate it. */
data object ActivateEmergency : MissionAction
