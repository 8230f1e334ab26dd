package app.device3

import app.display2.ScanMode
import device.DeeperModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import sonar.data.Metadata

/** A scan session keeps its metadata as key/value rows (ScanSessionRepositoryImpl's fetchPage and prefetch). */
class ScanSessionMetadataTest {
    private val metadata = Metadata(
        version = "3", createdBy = "app 1.0", deviceId = "phone", userId = 42L, scanMode = ScanMode.Ice,
        deeperMcu = "mcu", deeperMac = "00:11", deeperHw = "hw", deeperFw = "fw",
        sonarModel = DeeperModel.DEEPER_CHIRP_PLUS, boatMcu = "", boatMac = "", boatHw = "", boatFw = "",
    )

    @Test
    fun metadataReadsBackAsStoredAndAMissingKeyReadsAsNone() {
        val rows = metadata.toKeyValues()
        // Empty boat fields are not stored; they read back empty.
        assertEquals(10, rows.size)
        assertEquals(metadata, rows.toDeviceInfo())
        assertEquals(metadata.copy(boatMac = "22:33"), metadata.copy(boatMac = "22:33").toKeyValues().toDeviceInfo())

        assertNull(rows.filterNot { it.key == "scanMode" }.toDeviceInfo())
    }
}
