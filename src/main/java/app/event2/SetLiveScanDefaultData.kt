/*
 * Default data for a live scan: the sonar model, packet width, database file id, session DAO, and
 * whether the scan is new.
 */
package app.event2

import app.database3.SessionDao
import device.DeeperModel

data class SetLiveScanDefaultData(
    val sonarModel: DeeperModel,
    val scanPacketWidth: Float,
    val databaseFileId: String,
    val sonarDataDao: SessionDao,
    val newScan: Boolean,
)
