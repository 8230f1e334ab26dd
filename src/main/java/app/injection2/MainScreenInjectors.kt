package app.injection2

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.calriria.DefaultConnectionFactory
import app.connection2.ConnectionManager
import app.agreement2.AgreementService
import app.di.inject.MainScreenViewModel
import app.di.factories3.PreferencesModule
import app.factory3.PhysicalUnitConverterFactory
import app.livescan.LiveScanRepository
import app.location2.ResourceProvider2
import app.providers.ConnectionStateMapper
import app.providers.LiveScanQuickSettingsSync
import app.providers.QuickSettingsFetcher
import app.providers.QuickSettingsReader
import analytics.FirebaseAnalyticsAdapter
import app.feature.providers.SettingsIndexMapper
import app.quicksettings.live2.LiveScanQuickSettingsFragment
import app.quicksettings.live2.LiveScanQuickSettingsViewModel
import app.quicksettings.live2.SybeDexFactory
import app.quicksettings.live2.SybeDexFragmentInjector
import app.store.ObserveUnits
import com.google.firebase.analytics.FirebaseAnalytics
import app.quicksettings.live.QuickSettingsSourceFactory
import eu.eldenia.app.feature.alarm.AlarmPlayerImpl
import eu.eldenia.app.feature.alarm.depth.SybeDexConverterImpl
import eu.eldenia.app.feature.alarm.depth.SybeDexManager
import eu.eldenia.app.feature.alarm.depth.SybeDexManagerImpl_Factory
import eu.eldenia.app.feature.alarm.depth.SybeDexMapper
import eu.eldenia.app.feature.alarm.depth.SybeDexMapperImpl_Factory
import eu.eldenia.app.feature.alarm.depth.SybeDexPredicateImpl
import eu.eldenia.app.feature.alarm.fish.FishAlarmManager
import eu.eldenia.app.feature.alarm.fish.FishAlarmManagerImpl_Factory
import eu.eldenia.app.feature.alarm.fish.FishAlarmPredicateImpl
import app.network5.BaitStateMapper
import app.sonar3.DataHandlerCompressionSink
import app.sonar3.ScanController
import app.storage2.DaoRepositoryFactories
import gadget.GadgetConnectionManager
import app.export.MediaStoreFileStorage
import app.firmware.EmptyFirmwareSource
import app.firmware.FirmwareProvider
import app.location2.PromotionPreferences
import app.location5.LocationSource
import app.navigation2.MenuViewModel
import app.network2.Directory
import app.permissions.PermissionManager
import app.settings2.UserSettings
import core.injection.BaseActivityInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.feature.developermode.logger.RawDataLoggerImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveConnectionRssiInfoInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayDataInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayVisibilityInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDistanceToSonarDataInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObservePhoneAccuracyInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveSonarDataInteractorImpl
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayFragment
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayViewModel
import android.preference.PreferenceManager
import app.quicksettings.live.LiveScanQuickSettingsRepositoryImpl
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeFragment
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculator
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarFormatterImpl
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapperImpl
import app.display2.ScanMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import eu.eldenia.app.scan.ScanViewModel
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.features.map.presentation.map.MapViewModel
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import viewmodel.ViewModelFactory

/**
 * The main screen's injectors: its view models and its developer overlay, over the app's one
 * connection to the sonar and the phone's location.
 */
object MainScreenInjectors {
    /**
     * The app's connection to the sonar, over the app's own link controllers; it starts watching
     * the phone's Wi-Fi and Bluetooth for a gadget as it is made.
     */
    @JvmStatic
    fun connectionManager(context: Context, settings: UserSettings): ConnectionManager {
        val app = context.applicationContext
        return ConnectionInjectors.connectionManager(
            app,
            DefaultConnectionFactory(
                Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
                Dispatchers.IO,
                app.getSystemService(ConnectivityManager::class.java),
                FirmwareProvider(app),
                EmptyFirmwareSource(),
                RawDataLoggerImpl(MediaStoreFileStorage(app.contentResolver), settings, Directory(app)),
            ),
        ).also { it.initWithScope(CoroutineScope(Dispatchers.Default)) }
    }

    /**
     * The recorder of the connected gadget's scans: each sonar connection gets its scan session
     * (the component's session databases and session state), which records its readings. It
     * starts as it is made.
     */
    @JvmStatic
    fun scanController(component: SubcomponentFactories, gadget: GadgetConnectionManager): ScanController {
        val app = component.application
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        return ScanController(
            BaitStateMapper(gadget),
            HistoryInjectors.sessions(component),
            HistoryInjectors.scanSessionManager(component),
            DaoRepositoryFactories.scanSessionRepositoryFactory(Dispatchers.IO),
            DataHandlerCompressionSink,
            Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
            version,
        ).also { it.start(CoroutineScope(Dispatchers.Default)) }
    }

    /** Where the phone is, from the location services, accuracy-filtered (as the weather screen builds it). */
    @JvmStatic
    fun phoneLocation(context: Context): LocationSource {
        return WeatherInjectors.phoneLocation(context.applicationContext)
    }

    @JvmStatic
    fun register(component: SubcomponentFactories) {
        // One distance calculator: the main screen's distance-to-sonar manager feeds it, the developer overlay shows its data.
        val distanceToSonarCalculator by lazy { ConnectionInjectors.distanceToSonarCalculator() }
        val overlay by lazy { developerOverlayViewModel(component, distanceToSonarCalculator) }
        component.bind(MainScreenActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            activity.viewModelFactory = ViewModelFactory(mapOf(
                MainScreenViewModel::class.java to Provider { mainScreenViewModel(component, distanceToSonarCalculator) },
                MenuViewModel::class.java to Provider { MenuViewModel() },
                LiveScanQuickSettingsViewModel::class.java to Provider { quickSettingsViewModel(component) },
                MapViewModel::class.java to Provider { MapViewModel() },
                ScanViewModel::class.java to Provider { ScanViewModel(Dispatchers.Main) },
            ))
        }
        // The sonar's firmware upgrade, which the main screen shows while the connection reports one.
        component.bind(FirmwareUpgradeFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            ConnectionInjectors.injectFirmwareUpgrade(fragment, component.connectionManager)
        }
        // The quick settings drawer shares the main screen's quick settings view model (the activity's).
        component.bind(LiveScanQuickSettingsFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            SybeDexFragmentInjector.injectViewModelFactory(fragment, ViewModelFactory(mapOf(
                LiveScanQuickSettingsViewModel::class.java to Provider { quickSettingsViewModel(component) },
            )))
        }
        component.bind(DeveloperOverlayFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = ViewModelFactory(mapOf(DeveloperOverlayViewModel::class.java to Provider { overlay() }))
        }
    }

    /** The live scan's alarms: the depth alarm, its alert, and the fish alarm. */
    class Alarms(
        val depth: SybeDexManager,
        val fish: FishAlarmManager,
        val depthAlert: SybeDexMapper,
    )

    /**
     * The live scan's alarms: over the app's connection to the sonar and
     * the quick settings that the app keeps in its default preferences, in the user's units; they
     * play the app's alarm sounds.
     */
    @JvmStatic
    fun alarms(component: SubcomponentFactories): Alarms {
        val app = component.application
        val settings = component.userSettings
        val resources = ResourceProvider2(app)
        val units = PhysicalUnitConverterFactory.newInstance(resources, settings)
        val converter = SybeDexConverterImpl(settings, units)
        val quickSettings = QuickSettingsReader(LiveScanRepository(QuickSettingsSourceFactory.newInstance(PreferencesModule.provideDefaultPreferences(app))))
        val player = AlarmPlayerImpl(app, resources)
        return Alarms(
            SybeDexManagerImpl_Factory.newInstance(component.connectionManager, SybeDexPredicateImpl(converter), quickSettings, player),
            FishAlarmManagerImpl_Factory.newInstance(component.connectionManager, FishAlarmPredicateImpl(settings), quickSettings, player),
            SybeDexMapperImpl_Factory.newInstance(resources, units, converter),
        )
    }

    /**
     * The live scan over the app's connection and its scan sessions, with its alarms and the distance to the sonar:
     * measured while the live scan's quick settings (in the app's preferences) show it, in the scan
     * mode of the user's settings, where the phone's location may be used; its header in the
     * user's units, for the user that the app's session holds.
     */
    private fun mainScreenViewModel(component: SubcomponentFactories, calculator: DistanceToSonarCalculator): MainScreenViewModel {
        val app = component.application
        val gadget = component.connectionManager
        val quickSettings = LiveScanQuickSettingsRepositoryImpl(PreferenceManager.getDefaultSharedPreferences(app))
        val alarms = alarms(component)
        return MainScreenViewModel(
            gadget,
            HistoryInjectors.scanSessionManager(component),
            alarms.depth,
            alarms.fish,
            alarms.depthAlert,
            ConnectionInjectors.distanceToSonarManager(gadget, component.phoneLocation, PermissionManager(app, PromotionPreferences(app)), calculator),
            flow { emitAll(quickSettings.loadDefaultQuickSettings()) },
            @Suppress("UNCHECKED_CAST") (component.userSettings.account as Flow<ScanMode>),
            DistanceToSonarViewStateMapperImpl(DistanceToSonarFormatterImpl(component.userSettings), ResourceProvider2(app)),
            PhysicalUnitConverterFactory.newInstance(ResourceProvider2(app), component.userSettings),
            app.userRepository as AgreementService,
        )
    }

    /**
     * The live scan's quick settings drawer, over the quick settings that the app keeps in its
     * default preferences (changes reported to the scan session) and the app's connection to the
     * sonar, in the user's units and scan mode.
     */
    private fun quickSettingsViewModel(component: SubcomponentFactories): LiveScanQuickSettingsViewModel {
        val app = component.application
        val settings = component.userSettings
        val gadget = component.connectionManager
        val resources = ResourceProvider2(app)
        val repository = LiveScanRepository(QuickSettingsSourceFactory.newInstance(PreferencesModule.provideDefaultPreferences(app)))
        return SybeDexFactory.newInstance(
            gadget,
            SybeDexConverterImpl(settings, PhysicalUnitConverterFactory.newInstance(resources, settings)),
            alarms(component).depth,
            FirebaseAnalyticsAdapter(FirebaseAnalytics.getInstance(app)),
            settings,
            resources,
            ConnectionStateMapper(gadget),
            QuickSettingsFetcher(repository),
            LiveScanQuickSettingsSync(CoroutineScope(Dispatchers.Default), HistoryInjectors.scanSessionManager(component), repository),
            ObserveUnits(settings),
            SettingsIndexMapper(),
            QuickSettingsReader(repository),
        )
    }

    /** The overlay shows what developer mode asks for: the phone's accuracy, the sonar's data, the distance and the signal. */
    private fun developerOverlayViewModel(component: SubcomponentFactories, calculator: DistanceToSonarCalculator): () -> DeveloperOverlayViewModel = {
        val app = component.application
        val settings = component.userSettings
        val location = component.phoneLocation
        DeveloperOverlayViewModel(
            ObserveDeveloperOverlayDataInteractorImpl(
                settings,
                ObservePhoneAccuracyInteractorImpl(location),
                ObserveSonarDataInteractorImpl(component.connectionManager),
                ObserveDistanceToSonarDataInteractorImpl(calculator),
                ObserveConnectionRssiInfoInteractorImpl(Dispatchers.IO, app.getSystemService(Context.WIFI_SERVICE) as WifiManager),
                PermissionManager(app, PromotionPreferences(app)),
            ),
            ObserveDeveloperOverlayVisibilityInteractorImpl(settings),
            location,
        )
    }
}
