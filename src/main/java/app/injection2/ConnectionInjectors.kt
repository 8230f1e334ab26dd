package app.injection2

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.calriria.ConnectionFactory
import app.connection2.BluetoothDeviceConnectorFactory
import app.connection2.ConnectionManager
import app.connection2.DeviceConnectorProviderImpl
import app.connection2.ExchangeManagerFactory
import app.connection3.ConnectionPrefsStore
import app.location5.LocationSource
import app.permissions.ConsentFlow
import app.sonar2.EchoPairDecoder
import app.sonar2.StateMapper
import app.storage.DeviceTypeDetector
import app.store.TickerFlow
import app.sync4.NetworkSpecifierConnector
import connectivity.WifiMonitor
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeFragment
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeFragment_MembersInjector
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeModel
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeViewModel
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculator
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculatorImpl
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManagerImpl
import eu.eldenia.app.feature.distancetosonar.data.LocationCalculationHelperImpl
import eu.eldenia.app.feature.distancetosonar.di.DistanceToSonarModule
import eu.eldenia.features.connection.data.manager.BluetoothPairManagerImpl
import eu.eldenia.features.connection.data.tracker.BluetoothStateManager
import gadget.GadgetConnectionManager
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import viewmodel.ViewModelFactory
import wifi.NetworkSpecifierFactory

/**
 * The connection part's injectors: the one connection to the gadget (the app's
 * bi.DeviceConnectionManager and gadget.GadgetConnectionManager), the distance-to-sonar manager
 * over it, and the firmware upgrade screen. The component keeps one connectionManager for the
 * app and hands it to each of these.
 */
object ConnectionInjectors {
    /**
     * The connection manager over the phone's Wi-Fi and Bluetooth; sonar builds each link's
     * controller (the app's own is app.calriria.DefaultConnectionFactory).
     */
    @JvmStatic
    fun connectionManager(context: Context, sonar: ConnectionFactory): ConnectionManager {
        val app = context.applicationContext
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = WifiMonitor(connectivityManager, app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        val bluetooth = BluetoothStateManager(app, adapter, DeviceTypeDetector())
        val sessions = BluetoothDeviceConnectorFactory(adapter)
        return ExchangeManagerFactory.newInstance(
            DeviceConnectorProviderImpl(), sessions, sonar, DeviceTypeDetector(),
            Executors.newSingleThreadExecutor().asCoroutineDispatcher(), Dispatchers.IO,
            wifi, bluetooth, BluetoothPairManagerImpl(app, adapter, sessions),
            NetworkSpecifierConnector(connectivityManager, NetworkSpecifierFactory()),
            StateMapper(wifi, bluetooth, EchoPairDecoder()), ConnectionPrefsStore(app),
        )
    }

    /**
     * The distance from the phone (phoneLocation) to the sonar that gadget is connected to, worked
     * out by calculator; permissions (the app's app.permissions.PermissionManager) tells whether
     * location may be used.
     */
    @JvmStatic
    fun distanceToSonarManager(
        gadget: GadgetConnectionManager,
        phoneLocation: LocationSource,
        permissions: ConsentFlow,
        calculator: DistanceToSonarCalculator = distanceToSonarCalculator(),
    ): DistanceToSonarManager =
        DistanceToSonarManagerImpl(calculator, Dispatchers.Default, phoneLocation, gadget, TickerFlow(), permissions)

    /** The distance between the sonar's and the phone's smoothed locations. */
    @JvmStatic
    fun distanceToSonarCalculator(): DistanceToSonarCalculator {
        val helper = LocationCalculationHelperImpl()
        return DistanceToSonarCalculatorImpl(
            DistanceToSonarModule.provideSonarLocationHolder(helper),
            DistanceToSonarModule.providePhoneLocationHolder(helper),
        )
    }

    /** The firmware upgrade screen's view model follows the upgrade stages of gadget's connection. */
    @JvmStatic
    fun injectFirmwareUpgrade(fragment: FirmwareUpgradeFragment, gadget: GadgetConnectionManager) {
        val viewModel = Provider { FirmwareUpgradeViewModel(FirmwareUpgradeModel(Dispatchers.IO, gadget)) }
        FirmwareUpgradeFragment_MembersInjector.injectViewModelFactory(
            fragment,
            ViewModelFactory(mapOf(FirmwareUpgradeViewModel::class.java to viewModel)),
        )
    }
}
