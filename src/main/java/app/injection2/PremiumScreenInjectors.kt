package app.injection2

import app.device4.DeviceIdProviderFactory
import app.device4.DeviceIdRepositoryImpl
import app.device4.UuidIdProvider
import app.factory.subscriptions.CountrySupportCheck
import app.network2.ApplicationInfo2
import core.injection.BaseActivityInjector
import eu.eldenia.app.feature.cidregistry.PersistedDeviceIdDataSourceImpl
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import eu.eldenia.app.feature.triton.packages.database.room.SimplePackageManagerDatabaseFactory
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.features.subscriptions.presentation.premium.PremiumViewModel
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import viewmodel.ViewModelFactory

/**
 * The premium screen's injectors: PremiumActivity's view model, over the premium state that the
 * client-id registry keeps for this device (the device ids as StartInjectors.mapPackagesManager
 * builds them) and the signed-in user that the application keeps.
 */
object PremiumScreenInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(PremiumActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            val application = component.application
            val database = TritonPackagesModule.providePackageInfoDatabase(SimplePackageManagerDatabaseFactory(application))
            val deviceIds = DeviceIdRepositoryImpl(
                PersistedDeviceIdDataSourceImpl(TritonPackagesModule.provideMetadataDao(database)),
                DeviceIdProviderFactory.newInstance(ApplicationInfo2(application)),
                UuidIdProvider(),
                Dispatchers.IO,
            )
            val getPremiumState = PremiumInjectors.getPremiumState(application, application.okHttpClient, deviceIds)
            val userRepository = application.userRepository
            activity.viewModelFactory = ViewModelFactory(mapOf(PremiumViewModel::class.java to Provider {
                PremiumViewModel(getPremiumState, userRepository, CountrySupportCheck(userRepository))
            }))
        }
    }
}
