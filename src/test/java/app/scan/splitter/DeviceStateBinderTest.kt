package app.scan.splitter

import app.device5.DeviceState
import app.device5.GadgetProcessState
import app.device5.GpsStatus
import app.device5.SonarFrequency
import app.display2.ScanMode
import device.DeeperModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The scan screen's Compose state follows the store: a stored scan's device wins over the live
 * one, and an offline map package finishes its upload once its progress reaches 1. The sonar
 * SDK's native getters (behind the process states) answer Robolectric's defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.lanreren.deeper.sdk.core"])
class DeviceStateBinderTest {
    private fun sonar(depth: Float) = DeviceState.SonarState(
        DeeperModel.DEEPER_CHIRP_PLUS_2, 80, depth, false, 15f, "1.0", "1.0", "mcu", "aa:bb", GadgetProcessState.SCANNING,
        false, false, SonarFrequency.HIGH, GpsStatus.OK, null, null, null, false, 2
    )

    @Test
    fun theStoredScansDeviceIsShownOverTheLiveOneAndTheLiveOneWithoutIt() {
        val stored = sonar(12f)
        val live = sonar(3f)
        val screen = MapScreenState()

        screen.applyDeviceState(ScanScreenState(realtimeDevice = live, historyDevice = stored, scanMode = ScanMode.Onshore))
        assertSame(stored, screen.deviceState)
        assertEquals(ScanMode.Onshore, screen.mode)

        screen.applyDeviceState(ScanScreenState(realtimeDevice = live))
        assertSame(live, screen.deviceState)
    }

    @Test
    fun anOfflineMapPackageFinishesItsUploadOnlyAtFullProgress() {
        val screen = MapScreenState()
        var finishedCalls = 0
        screen.overlayState.start { finishedCalls++ }

        screen.applyDeviceState(ScanScreenState(offlineMapPackage = OfflineMapPackage("lake-1", "Lake", 2048L, 0.5f)))
        assertEquals("Lake", screen.overlayState.getPackageName())
        assertEquals(0, finishedCalls)

        screen.applyDeviceState(ScanScreenState(offlineMapPackage = OfflineMapPackage("lake-1", "Lake", 2048L, 1f)))
        assertEquals(1, finishedCalls)
    }
}
