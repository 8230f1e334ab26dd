package app.mission2

import app.connection2.SonarType

/** The device of this type becomes the selected one again (after its firmware update). */
data class SonarSelected(val sonarType: SonarType)
