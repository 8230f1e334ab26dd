/*
 * Builds the connection controller for each connection role, giving every controller the same two
 * dispatchers and, where it takes them, the connectivity manager and raw data logger. The primary
 * role gets a WifiConnection and the backup role a WelmeNoConnection, while the fallback role
 * depends on the device. JNI facades are created once per factory and reused by every controller
 * it builds.
 */
package app.calriria

import android.net.ConnectivityManager
import app.device5.Device
import app.device5.isScannedDevice
import app.firmware.SonarInfoSource
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import com.lanreren.deeper.communication.WelmeNoJniFacade
import com.lanreren.deeper.communication.ExtenderJniFacade
import com.lanreren.deeper.communication.SonarJniFacade
import kotlinx.coroutines.CoroutineDispatcher

class DefaultConnectionFactory(
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val connectivityManager: ConnectivityManager?,
    private val defaultFirmwareProvider: SonarInfoSource,
    private val nullFirmwareProvider: SonarInfoSource,
    private val rawDataLogger: RawDataLogger,
) : ConnectionFactory {

    /**
     * These facades are built once per factory, so the Bluetooth and extender fallback controllers
     * both receive the same sonar facade instance.
     */
    private val sonarJniFacade = SonarJniFacade()
    private val extenderJniFacade = ExtenderJniFacade()
    private val welmeNoJniFacade = WelmeNoJniFacade()

    /**
     * The device argument is not read here or in createBackup, so every device gets the same kind
     * of primary and backup controller.
     */
    override fun createPrimary(deviceConnector: Device): ConnectionController = WifiConnection(
        ioDispatcher = ioDispatcher,
        singleThreadDispatcher = singleThreadDispatcher,
        connectivityManager = connectivityManager,
        sonarInfoSource = defaultFirmwareProvider,
        extenderJniFacade = extenderJniFacade,
    )

    override fun createBackup(deviceConnector: Device): ConnectionController = WelmeNoConnection(
        ioDispatcher = ioDispatcher,
        singleThreadDispatcher = singleThreadDispatcher,
        connectivityManager = connectivityManager,
        firmwareProvider = defaultFirmwareProvider,
        rawDataLogger = rawDataLogger,
        jniFacade = welmeNoJniFacade,
    )

    /**
     * A scanned device gets a BluetoothConnection with the null firmware provider and no
     * connectivity manager; any other device gets an ExtenderConnectionManager with the default
     * provider.
     */
    override fun createFallback(deviceConnector: Device): ConnectionController = when {
        deviceConnector.isScannedDevice -> BluetoothConnection(
            ioDispatcher = ioDispatcher,
            singleThreadDispatcher = singleThreadDispatcher,
            sonarInfoSource = nullFirmwareProvider,
            rawDataLogger = rawDataLogger,
            sonarJniFacade = sonarJniFacade,
        )

        else -> ExtenderConnectionManager(
            ioDispatcher = ioDispatcher,
            singleThreadDispatcher = singleThreadDispatcher,
            connectivityManager = connectivityManager,
            firmwareProvider = defaultFirmwareProvider,
            rawDataLogger = rawDataLogger,
            sonarJniFacade = sonarJniFacade,
        )
    }
}
