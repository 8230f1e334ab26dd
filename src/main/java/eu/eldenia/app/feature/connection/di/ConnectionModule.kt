/*
 * Tells Dagger how to build the connection feature's objects: the abstract @Binds methods map each
 * interface to the implementation Dagger should construct, and the companion's @Provides methods
 * fetch Android system services and build objects that need runtime choices. FirmwareProvider and
 * ConnectionStateManager each have two bindings, told apart by qualifier annotations, so each
 * injection site must carry one. Context and CoroutineDispatcher are not provided here and must
 * come from another module in the same component. None of the methods carries a scope annotation.
 */
package eu.eldenia.app.feature.connection.di

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

import dagger.Binds
import dagger.Module
import dagger.Provides

import eu.eldenia.app.api.injection.annotation.DefaultFirmwareProvider
import eu.eldenia.app.api.injection.annotation.NullableFirmwareProvider
import eu.eldenia.app.feature.DeeperConnectorProviderImpl
import eu.eldenia.app.feature.connection.AvailableConnectionPredicate
import eu.eldenia.app.feature.connection.DeeperConnectionManager
import eu.eldenia.app.feature.connection.DeeperConnectionManagerImpl
import eu.eldenia.app.feature.connection.DeeperConnectionPredicate
import eu.eldenia.app.feature.connection.DeeperConnectorProvider
import eu.eldenia.app.feature.connection.RequestWifiConnectionWithDeeperManager
import eu.eldenia.app.feature.connection.SwitchToDeeperManager
import eu.eldenia.app.feature.connection.SwitchToDeeperWifiManager
import eu.eldenia.app.feature.connection.configuration.DeeperWifiConfigurationFactory
import eu.eldenia.app.feature.connection.configuration.DeeperWifiConfigurationFactoryImpl
import eu.eldenia.app.feature.connection.conntroller.DeeperControllerFactory
import eu.eldenia.app.feature.connection.conntroller.DeeperControllerFactoryImpl
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareMessageProvider
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareMessageProviderImpl
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareProvider
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareProviderImpl
import eu.eldenia.app.feature.connection.firmwareupdate.NullFirmwareProviderImpl
import eu.eldenia.app.feature.connection.networkSpecifier.DeeperWifiSpecifierFactory
import eu.eldenia.app.feature.connection.networkSpecifier.DeeperWifiSpecifierFactoryImpl
import eu.eldenia.app.feature.connection.pair.BluetoothPairManager
import eu.eldenia.app.feature.connection.pair.BluetoothPairManagerImpl
import eu.eldenia.app.feature.connection.qualifiers.Bluetooth
import eu.eldenia.app.feature.connection.qualifiers.Wifi
import eu.eldenia.app.feature.connection.socket.DeeperConnectionDataProvider
import eu.eldenia.app.feature.connection.socket.DeeperConnectionDataProviderImpl
import eu.eldenia.app.feature.connection.state.BluetoothStateManager
import eu.eldenia.app.feature.connection.state.ConnectionStateManager
import eu.eldenia.app.feature.connection.state.WifiStateManager
import eu.eldenia.app.main.ConnectionRepository
import eu.eldenia.app.main.ConnectionRepositoryImpl
import eu.eldenia.app.modules.settings.ConnectionSettings

import kotlinx.coroutines.CoroutineDispatcher

@Module
abstract class ConnectionModule {

    @DefaultFirmwareProvider
    @Binds
    abstract fun bindDefaultFirmwareProvider(fakeFirmwareProvider: FirmwareProviderImpl): FirmwareProvider

    @NullableFirmwareProvider
    @Binds
    abstract fun bindNullFirmwareProvider(nullFirmwareProvider: NullFirmwareProviderImpl): FirmwareProvider

    @Binds
    abstract fun bindDeeperControllerFactory(factory: DeeperControllerFactoryImpl): DeeperControllerFactory

    @Binds
    abstract fun bindDeeperConnectionManager(manager: DeeperConnectionManagerImpl): DeeperConnectionManager

    @Binds
    abstract fun bindDeeperConnectorProvider(provider: DeeperConnectorProviderImpl): DeeperConnectorProvider

    @Binds
    abstract fun bindDeeperWifiConfigurationFactory(provider: DeeperWifiConfigurationFactoryImpl): DeeperWifiConfigurationFactory

    @Binds
    abstract fun bindDeeperWifiSpecifierFactory(factory: DeeperWifiSpecifierFactoryImpl): DeeperWifiSpecifierFactory

    @Binds
    @Wifi
    abstract fun bindWifiStateManager(wifiStateManager: WifiStateManager): ConnectionStateManager

    @Binds
    @Bluetooth
    abstract fun bindBluetoothStateManager(bluetoothStateManager: BluetoothStateManager): ConnectionStateManager

    @Binds
    abstract fun bindFirmwareMessageProvider(firmwareMessageProviderImpl: FirmwareMessageProviderImpl): FirmwareMessageProvider

    @Binds
    abstract fun bindDeeperConnectionDataProvider(connectionData: DeeperConnectionDataProviderImpl): DeeperConnectionDataProvider

    @Binds
    abstract fun bindAvailableConnectionsPredicate(predicate: DeeperConnectionPredicate): AvailableConnectionPredicate

    @Binds
    abstract fun bindBluetoothPairManager(manager: BluetoothPairManagerImpl): BluetoothPairManager

    companion object {
        @Provides
        fun provideBluetoothAdapter(): BluetoothAdapter {
            // This method is unscoped, so the lookup runs again each time a BluetoothAdapter is
            // injected.
            return BluetoothAdapter.getDefaultAdapter()
        }

        @Provides
        fun provideWifiManager(
            context: Context
        ): WifiManager {
            // The manager is looked up through the application context, because a WifiManager
            // obtained from an Activity context can leak that Activity on older Android versions.
            return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }

        @Provides
        fun provideConnectivityManager(context: Context): ConnectivityManager {
            return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        @Provides
        fun provideTelephonyManager(context: Context): TelephonyManager {
            return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }

        /**
         * The repository is built by hand so it can be given ConnectionSettings.DEFAULT. Because
         * the method is unscoped, every injection gets a new repository.
         */
        @Provides
        fun provideConnectionRepository(context: Context): ConnectionRepository {
            return ConnectionRepositoryImpl(
                context,
                ConnectionSettings.DEFAULT
            )
        }

        /**
         * Picks the Wi-Fi switching strategy from the running OS version. All five dependencies
         * are resolved even though each branch uses only some of them.
         */
        @Provides
        fun provideSwitchToDeeperManager(
            dispatcher: CoroutineDispatcher,
            wifiManager: WifiManager,
            wifiConfigurationFactory: DeeperWifiConfigurationFactory,
            connectivityManager: ConnectivityManager,
            wifiSpecifierFactory: DeeperWifiSpecifierFactory
        ): SwitchToDeeperManager {
            // Android 10 (API 29, Q) deprecated adding and enabling networks through WifiManager
            // for apps, so on Q and later the request goes through ConnectivityManager with a
            // network specifier. For example, SDK_INT 29 takes this branch and 28 takes the other.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RequestWifiConnectionWithDeeperManager(
                    connectivityManager = connectivityManager,
                    deeperWifiSpecifierFactory = wifiSpecifierFactory
                )
            } else {
                // The pre-Q path configures the network through WifiManager and is the only branch
                // given the CoroutineDispatcher.
                SwitchToDeeperWifiManager(
                    defaultDispatcher = dispatcher,
                    wifiManager = wifiManager,
                    deeperWifiConfigurationFactory = wifiConfigurationFactory
                )
            }
        }
    }
}
