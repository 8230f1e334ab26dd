/*
 * Wires the application's shared fields and its screens into the component. register binds the
 * launcher, the authentication screen, the landing page, offline maps, onboarding and the photo
 * gallery directly, and calls each other injector object so it adds its own bindings to the same
 * component. injectApplication fills the application's fields in an order where later steps read
 * earlier ones, and it starts sync last. landingPageViewModelFactory and mapPackagesManager read
 * application fields, so they depend on injectApplication having set them.
 */
package app.injection2

import android.net.ConnectivityManager
import eu.eldenia.core.pushnotifications.PushNotificationsManagerImpl
import network.http.ClientFactory
import androidx.work.DelegatingWorkerFactory
import app.auth2.AppLanguageUseCase
import app.auth2.ComponentPair
import app.auth2.GuestSignInUseCase
import app.network2.CountryFlagEmojiMapper
import eu.eldenia.app.registration.landingpage.presentation.LandingPageFragment
import eu.eldenia.app.registration.landingpage.presentation.LandingPageViewModel
import items.DefaultItemsProvider
import javax.inject.Provider
import maintenance.NetworkAvailabilityTracker
import viewmodel.ViewModelFactory
import app.agps.AgpsEffectHandler
import core.injection.BaseActivityInjector
import app.device4.DeviceIdProviderFactory
import app.device4.DeviceIdRepositoryImpl
import app.device4.DeviceUuidSource
import app.device4.UuidIdProvider
import app.network2.ApplicationInfo2
import eu.eldenia.app.feature.cidregistry.PersistedDeviceIdDataSourceImpl
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.modules.onboarding.view.OnboardingActivity
import photogallery.PhotoGalleryFragment
import app.agreement.data.AuthenticationRepository
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.offlinemaps.OfflineMapsActivity
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.app.splash.SplashActivity
import kotlinx.coroutines.Dispatchers

/**
 * The start's injectors: the application's fields, the launcher and the
 * authentication screen that it routes to. Other parts keep theirs in their own files.
 */
object StartInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(SplashActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            // The application's userRepository is passed explicitly instead of the default
            // argument, so the start sequence refreshes the same instance the rest of the app
            // uses. The cast throws ClassCastException if that field holds another type.
            activity.viewModelFactory = SplashInjectors.viewModelFactory(
                component.application,
                component.mapPackagesManager,
                component.application.userRepository as AuthenticationRepository,
            )
            activity.featurePromotionPredicatesContainer = PurchaseInjectors.featurePromotionPredicatesContainer(component)
        }
        component.bind(AuthenticationActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        // Each call below adds that part's bindings to this one component.
        RegistrationInjectors.register(component)
        RouterInjectors.register(component)
        ScreenInjectors.register(component)
        ContestsInjectors.register(component)
        LakeCardInjectors.register(component)
        PremiumScreenInjectors.register(component)
        WeatherInjectors.register(component)
        AgreementInjectors.register(component)
        MainScreenInjectors.register(component)
        PurchaseInjectors.register(component)
        AccountsInjectors.register(component)
        DalnoRoInjectors.register(component)
        DeleteAccountInjectors.register(component)
        LandingInjectors.register(component)
        MarksInjectors.register(component)
        // The rate predicate is passed as a lambda, so it is built only when the history side
        // invokes it, not at registration.
        HistoryInjectors.register(component) { HistoryInjectors.ratePredicate(component) }
        // Navigation receives two lambdas, one for the rate predicate and one for completeLogout.
        // Each is evaluated only when invoked.
        NavigationInjectors.register(component, { HistoryInjectors.ratePredicate(component) }) { LogoutInjectors.completeLogout(component) }
        ScanReviewInjectors.register(component)
        MapFragmentInjectors.register(component)
        ScanViewInjectors.register(component)
        PaletteInjectors.register(component)
        SettingsInjectors.register(component)
        MarksListInjectors.register(component)
        component.bind(LandingPageFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // The landing factory is rebuilt for every injected fragment, so each fragment gets
            // its own NetworkAvailabilityTracker.
            fragment.viewModelFactory = landingPageViewModelFactory(component.application)
        }
        // Offline maps gets no Android injector call here. Its fields come only from
        // PremiumInjectors, with the component's map packages manager and a network state built
        // from the application.
        component.bind(OfflineMapsActivity::class.java) { activity ->
            PremiumInjectors.inject(activity, component.mapPackagesManager, MapPackagesInjectors.networkState(component.application))
        }
        component.bind(OnboardingActivity::class.java) { activity ->
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.androidInjector)
            // Onboarding sets its Android injector through the DaggerAppCompatActivity members
            // injector rather than BaseActivityInjector.
            OnboardingInjectors.injectOnboardingActivity(activity)
        }
        component.bind(PhotoGalleryFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            TrophyInjectors.injectPhotoGallery(fragment)
        }
    }

    @JvmStatic
    fun injectApplication(component: SubcomponentFactories, application: SonarApplication) {
        // This is set first because the file sync services, the Ktor client below and
        // mapPackagesManager all read application.okHttpClient.
        application.okHttpClient = AccountsInjectors.authorizedClient(application)
        // Workers with no factory of their own are built by WorkManager's default fallback.
        application.delegatingWorkerFactory = DelegatingWorkerFactory()
        application.sideEffectsLauncher = AgpsEffectHandler()
        application.navigator = RouterInjectors.screenRouter(application)
        // Who is signed in: the user that UserCache keeps in the default preferences.
        application.userRepository = SplashInjectors.userRepository(application)
        // The returned pair is destructured into two fields, and both managers are built on the
        // authorized OkHttp client set above.
        val (downloadManager, uploadManager) = TaskInjectors.fileSyncServices(application, application.okHttpClient)
        application.downloadManager = downloadManager
        application.uploadManager = uploadManager
        // onboardingManager has to be assigned before the next line, which builds a worker factory
        // from it.
        application.onboardingManager = OnboardingInjectors.onboardingRepository(application)
        application.delegatingWorkerFactory.addFactory(OnboardingInjectors.workerFactory(application.onboardingManager))
        // DelegatingWorkerFactory asks its factories in the order they were added and takes the
        // first non-null worker, so onboarding's factory is tried before this one.
        application.delegatingWorkerFactory.addFactory(WorkInjectors.workerFactory(component))
        application.agreementsInteractors = AgreementInjectors.interactors(application)
        // The app's one push registry (its links feed the scan review's notification middleware),
        // which onCreate registers with the push service over the app's web client.
        application.pushNotificationsManager = PushNotificationsManagerImpl(application)
        // This is a second web client, built on the same OkHttp client together with the app's
        // info.
        application.httpClient = ClientFactory.createHttpClient(ApplicationInfo2(application), application.okHttpClient)
        // Sync starts only after every field above has been assigned.
        SyncInjectors.start(component)
    }

    /** The landing page: its slides, the app's language and the guest's way in. */
    @JvmStatic
    fun landingPageViewModelFactory(application: SonarApplication): ViewModelFactory {
        // Both methods build a new use case on each call. secondaryHandle reads
        // application.userRepository at call time, so it sees whatever repository
        // injectApplication stored.
        val interactors = object : ComponentPair {
            override fun handle() = AppLanguageUseCase(application)
            override fun secondaryHandle() = GuestSignInUseCase(application.userRepository)
        }
        // One tracker is shared by every LandingPageViewModel that this factory creates.
        val networkAvailabilityTracker = NetworkAvailabilityTracker(
            application,
            application.getSystemService(ConnectivityManager::class.java)!!,
        )
        return ViewModelFactory(mapOf(LandingPageViewModel::class.java to Provider {
            // DefaultItemsProvider and the flag mapper are created anew for each view model.
            LandingPageViewModel(DefaultItemsProvider(), interactors, CountryFlagEmojiMapper(), networkAvailabilityTracker)
        }))
    }

    /** Map packages over the package database; the client id is the device's persisted one. */
    @JvmStatic
    fun mapPackagesManager(application: SonarApplication, deviceIds: DeviceUuidSource): MapPackagesManager =
        MapPackagesInjectors.mapPackagesManager(application, application.okHttpClient, deviceIds)

    /** The device's persisted client id, kept in the package database. */
    @JvmStatic
    fun deviceIds(application: SonarApplication): DeviceUuidSource {
        // The device id is kept in the map package database and reached through that database's
        // metadata DAO.
        val database = MapPackagesInjectors.packageDatabase(application)
        // Along with the persisted source, the repository gets an app-info-based id provider and a
        // UUID provider, and it runs on the IO dispatcher.
        return DeviceIdRepositoryImpl(
            PersistedDeviceIdDataSourceImpl(TritonPackagesModule.provideMetadataDao(database)),
            DeviceIdProviderFactory.newInstance(ApplicationInfo2(application)),
            UuidIdProvider(),
            Dispatchers.IO,
        )
    }
}
