/*
 * Immutable bundle of the starting values for a scan history: the sonar model and scan mode, an
 * optional map focus and travel line, packet width and data totals, the temperature-sensor flag,
 * the database file id with its DAO, and four device identifier strings.
 */
package app.event2

import app.database3.SessionDao
import device.DeeperModel
import app.display2.ScanMode
import com.rallevia.core.MapPos
import com.rallevia.vectorelements.Line

data class ScanHistoryDefaults(
    val sonarModel: DeeperModel,
    val scanMode: ScanMode,
    val mapFocusPosition: MapPos?,
    val scanPacketWidth: Float,
    val totalData: Float,
    val sonarWithTemperatureSensor: Boolean,
    val databaseFileId: String,
    val sonarDataDao: SessionDao,
    val travelLine: Line?,
    val deeperMcu: String,
    val deeperMac: String,
    val deeperHw: String,
    val deeperFw: String,
) {
    /**
     * Printed under a label different from the class name; the DAO and Line appear through their
     * own toString, and data-class equality likewise relies on their equals.
     */
    override fun toString(): String =
        "OnSetTelvaBexDefaultData(sonarModel=$sonarModel, scanMode=$scanMode, mapFocusPosition=$mapFocusPosition" +
            ", scanPacketWidth=$scanPacketWidth, totalData=$totalData, sonarWithTemperatureSensor=$sonarWithTemperatureSensor" +
            ", databaseFileId=$databaseFileId, sonarDataDao=$sonarDataDao, travelLine=$travelLine, deeperMcu=$deeperMcu" +
            ", deeperMac=$deeperMac, deeperHw=$deeperHw, deeperFw=$deeperFw)"
}
