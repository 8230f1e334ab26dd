package app.injection2

import android.app.Application
import android.net.ConnectivityManager
import app.factory.subscriptions.CheckGuestAutoClaimEligibilityUseCase
import app.location2.PromotionPreferences
import app.middleware.PremiumAutoActivationMiddleware
import app.middleware.WeatherDetailFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.device2.NetworkState
import app.device4.DeviceUuidSource
import app.export.StorageSpace
import app.factory3.DataSizeFormatter
import app.factory3.PercentFormat
import app.factory.subscriptions.ClientIdPremiumState
import app.factory.subscriptions.GetPremiumState
import eu.eldenia.app.feature.cidregistry.injection.ClientIdRegistryModule
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRemoteDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRepositoryImpl
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.offlinemaps.OfflineMapsActivity
import eu.eldenia.app.feature.offlinemaps.OfflineMapsMessagesProvider
import eu.eldenia.app.feature.offlinemaps.data.mapper.AvailableListItemMapper
import eu.eldenia.app.feature.offlinemaps.data.mapper.DownloadablePackageMapper
import eu.eldenia.app.feature.offlinemaps.data.mapper.DownloadingPackageMapper
import eu.eldenia.app.feature.offlinemaps.data.mapper.LocalPackageMapper
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsNavigationFragment
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsNavigationFragment_MembersInjector
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsNavigationViewModel
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsNavigationViewModel_Factory
import eu.eldenia.app.feature.offlinemaps.root.OfflineMapsHeaderProvider
import eu.eldenia.app.feature.offlinemaps.root.OfflineMapsRootFragment
import eu.eldenia.app.feature.offlinemaps.root.OfflineMapsRootFragment_MembersInjector
import eu.eldenia.app.feature.offlinemaps.root.OfflineMapsRootViewModel
import eu.eldenia.app.feature.offlinemaps.root.OfflineMapsRootViewModel_Factory
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import okhttp3.OkHttpClient
import premium.GetAutoClaimStatusImpl
import viewmodel.ViewModelFactory

/**
 * The premium state that the launcher's promotions, the map layers and the premium screens read:
 * the global bathymetry feature in the client-id registry, which keeps what the server last granted
 * this device in the package database that MapPackagesInjectors' registry keeps it in (the same one).
 * SubcomponentFactories.getPremiumState calls
 * `PremiumInjectors.getPremiumState(application, application.okHttpClient, getDeviceIds())` once
 * and keeps it as the component's premiumState: PurchaseInjectors hands it to
 * `SplashInjectors.featurePromotionPredicatesContainer`, and the other users of GetPremiumState read it there.
 */
object PremiumInjectors {
    @JvmStatic
    fun getPremiumState(
        application: Application,
        client: OkHttpClient,
        deviceIds: DeviceUuidSource,
    ): GetPremiumState {
        val io = Dispatchers.IO
        val database = MapPackagesInjectors.packageDatabase(application)
        return ClientIdPremiumState(
            ClientIdRepositoryImpl(
                ClientIdLocalDataSourceImpl(io, TritonPackagesModule.provideMetadataDao(database)),
                ClientIdRemoteDataSourceImpl(io, ClientIdRegistryModule.provideClientIdRegistryApi(client)),
                deviceIds,
            ),
        )
    }

    /**
     * The scan screens' user features (PremiumAutoActivationMiddleware): the client id and its
     * premium features, refreshed from the client-id registry over the package database, and the
     * premium activation, which takes the benefits service's word (the auto-claim of the last
     * sonar, a guest's eligible sonars) and the store's products.
     */
    @JvmStatic
    fun userFeatures(component: SubcomponentFactories, scope: CoroutineScope): WeatherDetailFactory {
        val application = component.application
        val io = Dispatchers.IO
        val metadata = TritonPackagesModule.provideMetadataDao(MapPackagesInjectors.packageDatabase(application))
        val benefits = AccountsInjectors.benefitsRepository(component)
        return PremiumAutoActivationMiddleware(
            scope,
            component.deviceIds,
            ClientIdRepositoryImpl(
                ClientIdLocalDataSourceImpl(io, metadata),
                ClientIdRemoteDataSourceImpl(io, ClientIdRegistryModule.provideClientIdRegistryApi(application.okHttpClient)),
                component.deviceIds,
            ),
            metadata,
            NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!),
            CheckGuestAutoClaimEligibilityUseCase(benefits, component.deviceInfo),
            GetAutoClaimStatusImpl(benefits, component.deviceInfo),
            PurchaseInjectors.premiumActivationTracker(application),
            PromotionPreferences(application),
            PurchaseInjectors.inAppProductsRepository(application),
        )
    }

    /** The folder of the carto packages, as MapPackagesInjectors keeps them. */
    private const val CARTO_PACKAGES_DOWNLOAD_DIR = "offlinemaps"

    /**
     * The offline maps screens (OfflineMapsActivity's two DaggerFragments): sets the fragment's
     * view model, kept in the fragment's store, over the app's one MapPackagesManager and network
     * state.
     */
    private fun injectOfflineMaps(fragment: Fragment, mapPackagesManager: MapPackagesManager, network: NetworkState) {
        val context = fragment.requireContext()
        val sizes = DataSizeFormatter(context)
        when (fragment) {
            is OfflineMapsRootFragment -> OfflineMapsRootFragment_MembersInjector.injectViewModel(
                fragment,
                viewModel(fragment, OfflineMapsRootViewModel::class.java) {
                    OfflineMapsRootViewModel_Factory.newInstance(
                        LocalPackageMapper(sizes), AvailableListItemMapper(), OfflineMapsHeaderProvider(context),
                        mapPackagesManager, network,
                    )
                },
            )
            is OfflineMapsNavigationFragment -> OfflineMapsNavigationFragment_MembersInjector.injectViewModel(
                fragment,
                viewModel(fragment, OfflineMapsNavigationViewModel::class.java) {
                    OfflineMapsNavigationViewModel_Factory.newInstance(
                        LocalPackageMapper(sizes), AvailableListItemMapper(), DownloadablePackageMapper(sizes),
                        DownloadingPackageMapper(sizes, PercentFormat()), OfflineMapsMessagesProvider(context),
                        StorageSpace(), context.filesDir.resolve(CARTO_PACKAGES_DOWNLOAD_DIR).apply { mkdirs() },
                        network, mapPackagesManager,
                    )
                },
            )
            else -> Unit
        }
    }

    /**
     * OfflineMapsActivity's own injector, which its DaggerFragments ask for as they attach: each
     * gets its view model from [injectOfflineMaps]. StartInjectors.register's binding calls it with
     * the activity that AndroidInjection hands the app's injector.
     */
    @JvmStatic
    fun inject(activity: OfflineMapsActivity, mapPackagesManager: MapPackagesManager, network: NetworkState) {
        val fragments = AndroidInjector.Factory<Fragment> { fragment ->
            AndroidInjector { injectOfflineMaps(fragment, mapPackagesManager, network) }
        }
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>>(
                OfflineMapsRootFragment::class.java to javax.inject.Provider { fragments },
                OfflineMapsNavigationFragment::class.java to javax.inject.Provider { fragments },
            ),
            emptyMap(),
        )
    }

    private fun <T : androidx.lifecycle.ViewModel> viewModel(fragment: Fragment, type: Class<T>, create: () -> T): T =
        ViewModelProvider(fragment, ViewModelFactory(mapOf(type to javax.inject.Provider { create() })))[type]
}
