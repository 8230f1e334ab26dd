/*
 * Builds the app's network dependencies through static factory functions. The API client is a Ktor
 * HttpClient on the OkHttp engine that reuses a supplied OkHttpClient, resolves paths against the
 * app's base URL, encodes bodies as JSON and caps every phase at 15 seconds, wrapped in
 * BlockedDeeperRepository. The Wi-Fi connector is chosen by Android version, and the Bluetooth
 * adapter comes from the platform default.
 */
package app.network4

import android.bluetooth.BluetoothAdapter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import app.coroutines.BlockedDeeperRepository
import app.coroutines.SuspendAction
import app.network2.ApplicationInfo2
import app.serialization.createJson
import app.sync4.NetworkSpecifierConnector
import app.sync4.Syncer
import app.sync4.WifiManagerConnector
import app.wifi.SignalStrengthMeasurer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import wifi.WifiSpecifierFactory

abstract class NetworkModule {

    companion object {
        fun createApiService(
            applicationInfo: ApplicationInfo2,
            preconfigured: OkHttpClient,
        ): SuspendAction =
            BlockedDeeperRepository(
                HttpClient(
                    OkHttp,
                ) {
                    engine {
                        // Handing over the existing OkHttpClient means its interceptors and
                        // settings apply to every Ktor request.
                        this.preconfigured = preconfigured
                    }
                    install(DefaultRequest) {
                        // Relative request paths are resolved against this base URL.
                        url(applicationInfo.baseUrl().toString())
                    }
                    install(ContentNegotiation) {
                        json(createJson())
                    }
                    install(HttpTimeout) {
                        // The same 15,000 ms limit covers the whole request, connection setup and
                        // socket inactivity, so a transfer still sending data fails once it passes
                        // 15 seconds.
                        val timeout = 15_000L
                        requestTimeoutMillis = timeout
                        connectTimeoutMillis = timeout
                        socketTimeoutMillis = timeout
                    }
                },
            )

        fun createWifiConnector(
            dispatcher: CoroutineDispatcher,
            wifiManager: WifiManager,
            wifiConfigurationFactory: SignalStrengthMeasurer,
            connectivityManager:
                ConnectivityManager,
            wifiSpecifierFactory: WifiSpecifierFactory,
        ): Syncer =
            // Android 10 and newer connect through network specifiers instead of WifiManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                /**
                 * On API 29 (Q) and above the connector uses ConnectivityManager with network
                 * specifiers. Older devices use WifiManager with the given dispatcher and
                 * measurer.
                 */
                NetworkSpecifierConnector(connectivityManager, wifiSpecifierFactory)
            else WifiManagerConnector(dispatcher, wifiManager, wifiConfigurationFactory)

        /**
         * Returns null on devices without Bluetooth support, so callers must handle a missing
         * adapter.
         */
        fun getBluetoothAdapter(): BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    }
}
