/*
 * Checks two BluetoothPairManagerImpl classes, one in each package, on the same case:
 * Robolectric's remote device cannot start a bond, and the pairing call must return false instead
 * of waiting. Each call runs under runBlocking within a 5 s withTimeout, so a pairing that waits
 * forever fails the test with a timeout exception rather than hanging it.
 */
package eu.eldenia.features.connection.data.manager

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import app.calriria.ConnectionTarget
import app.device5.Device
import eu.eldenia.app.feature.connection.conntroller.DeeperConnectionData
import eu.eldenia.app.feature.connection.dto.DeeperConnector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pairing that the connection asks for when the phone is not yet paired with a Bluetooth sonar. */
@RunWith(RobolectricTestRunner::class)
class BluetoothPairManagerImplTest {
    private val application = RuntimeEnvironment.getApplication() as Application

    @Test
    fun aPairingThatCannotStartEndsUnpaired() {
        // The connect permission that bonding asks for on recent Android versions is granted
        // first.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = application.getSystemService(BluetoothManager::class.java)!!.adapter
        // The target lambda and the scanned device both name this device by its address.
        val sonar = adapter.getRemoteDevice("00:11:22:33:44:55")
        // Robolectric's device does not start a bond (createBond answers false), so no broadcast follows.
        val pairing = BluetoothPairManagerImpl(application, adapter) { ConnectionTarget.BluetoothTarget(sonar) }

        val paired = runBlocking {
            withTimeout(5000L) { pairing.sendMessage(Device.ScannedDevice(sonar.address, "Sonar")) }
        }

        assertFalse(paired)
    }

    @Test
    fun aPairingOfTheConnectionFeatureThatCannotStartEndsUnpaired() {
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = application.getSystemService(BluetoothManager::class.java)!!.adapter
        val sonar = adapter.getRemoteDevice("00:11:22:33:44:55")
        // createBond answers false here too, and no broadcast follows.
        val pairing = eu.eldenia.app.feature.connection.pair.BluetoothPairManagerImpl(application, adapter) {
            DeeperConnectionData.DeeperBluetoothConnectionData(sonar)
        }

        val paired = runBlocking {
            withTimeout(5000L) { pairing.pairWithDeeper(DeeperConnector.BluetoothConnector(sonar.address, "Sonar")) }
        }

        // Same outcome as the first test: no bond started means false.
        assertFalse(paired)
    }
}
