package app.event2

import app.database3.SessionDao
import app.sonar.SonarModel

/**
 * Default settings for a live scan. newScan tells receivers whether the scan starts fresh.
 */
data class OnSetLiveScanDefaultData(
    val sonarModel: SonarModel,
    val scanPacketWidth: Float,
    val databaseFileId: String,
    val sonarDataDao: SessionDao,
    val newScan: Boolean,
)
