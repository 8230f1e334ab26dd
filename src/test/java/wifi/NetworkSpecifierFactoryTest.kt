/*
 * Checks that NetworkSpecifierFactory turns a paired device into a Wi-Fi request naming its SSID
 * and BSSID, adding a WPA2 passphrase only for a protected model and rejecting a name of no known
 * model.
 */
package wifi

import android.net.MacAddress
import android.net.wifi.WifiNetworkSpecifier
import app.device5.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkSpecifierFactoryTest {

    private val mac = "AA:BB:CC:DD:EE:01"

    /**
     * Builds the specifier the factory should give; assertEquals compares it with the factory's by
     * WifiNetworkSpecifier's equality.
     */
    private fun expected(name: String, passphrase: String?): WifiNetworkSpecifier =
        WifiNetworkSpecifier.Builder().setSsid(name).setBssid(MacAddress.fromString(mac))
            .apply { if (passphrase != null) setWpa2Passphrase(passphrase) }.build()

    @Test
    fun theSonarsNetworkIsAskedForByItsNameWithThePassphraseOnlyWhereTheModelHasOne() {
        val factory: WifiSpecifierFactory = NetworkSpecifierFactory()

        // The PRO's network is protected; the PRO+2's name holds "Deeper PRO" too, but is open.
        assertEquals(expected("Deeper PRO 1234", "12345678"), factory.create(Device.PairedDevice(mac, "Deeper PRO 1234")))
        // A name holding the protected model's name must still come out open.
        assertEquals(expected("Deeper PRO+2 77", null), factory.create(Device.PairedDevice(mac, "Deeper PRO+2 77")))
        // A name of no known model must throw, not give an open request.
        assertThrows(IllegalArgumentException::class.java) {
            factory.create(Device.PairedDevice(mac, "Home network"))
        }
    }
}
