package app.firmware

import app.boat.BoatFirmwareCPUId
import device.DeeperModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // The app ships no firmware file here: the bytes read are none.
        assertTrue(source.getFileBytes(DeeperModel.DEEPER_CHIRP_PLUS_2).isEmpty())
    }
}
