package app.firmware

import app.boat.BoatFirmwareCPUId
import device.DeeperModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirmwareProviderTest {

    private val source: SonarInfoSource = FirmwareProvider(RuntimeEnvironment.getApplication())

    @Test
    fun theFirmwareOfferedFollowsTheModelAndTheBoatsCpu() {
        val chirp = source.getInfo(DeeperModel.DEEPER_CHIRP_PLUS_2)
        assertEquals("00.81", chirp.version)
        assertEquals(81, chirp.versionCode)

        val boatMain = source.getInfo(DeeperModel.BAIT_BOAT, BoatFirmwareCPUId.three)
        assertEquals("fw_welmeNo_app_BoatMain_00_20.bin", boatMain.fileName)

        // A boat CPU with no firmware, and a model the app does not know, get none.
        assertEquals(Firmware.Null, source.getInfo(DeeperModel.BAIT_BOAT, BoatFirmwareCPUId.four))
        assertEquals(Firmware.Null, source.getInfo(DeeperModel.UNKNOWN))
        // The model's firmware file is read from the app's assets (the stand-in images here).
        val file = RuntimeEnvironment.getApplication().assets.open("firmware/firmware_chirp2.bin").use { it.readBytes() }
        assertArrayEquals(file, source.getFileBytes(DeeperModel.DEEPER_CHIRP_PLUS_2))
    }
}
