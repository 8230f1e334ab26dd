package app.mission2

/** The emergency is over: its reason goes back to none. */
data object ResetEmergency : MissionAction
