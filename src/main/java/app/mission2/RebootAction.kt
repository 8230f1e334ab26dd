package app.mission2

import app.connection2.SonarType

/** The device reboots after a firmware update. */
data class RebootAction(val sonarType: SonarType)
