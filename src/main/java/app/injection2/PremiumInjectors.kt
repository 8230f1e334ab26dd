package app.injection2

import android.app.Application
import app.device4.DeviceUuidSource
import app.factory.subscriptions.ClientIdPremiumState
import app.factory.subscriptions.GetPremiumState
import eu.eldenia.app.feature.cidregistry.injection.ClientIdRegistryModule
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRemoteDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRepositoryImpl
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import eu.eldenia.app.feature.triton.packages.database.room.SimplePackageManagerDatabaseFactory
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * The premium state that the launcher's promotions, the map layers and the premium screens read:
 * the global bathymetry feature in the client-id registry, which keeps what the server last granted
 * this device in the package database (as MapPackagesInjectors' registry does). The lead calls
 * `PremiumInjectors.getPremiumState(application, clientIdHttpClient, deviceIdRepository)` and hands
 * it to `SplashInjectors.featurePromotionPredicatesContainer` and the other users of GetPremiumState.
 */
object PremiumInjectors {
    @JvmStatic
    fun getPremiumState(
        application: Application,
        client: OkHttpClient,
        deviceIds: DeviceUuidSource,
    ): GetPremiumState {
        val io = Dispatchers.IO
        val database = TritonPackagesModule.providePackageInfoDatabase(SimplePackageManagerDatabaseFactory(application))
        return ClientIdPremiumState(
            ClientIdRepositoryImpl(
                ClientIdLocalDataSourceImpl(io, TritonPackagesModule.provideMetadataDao(database)),
                ClientIdRemoteDataSourceImpl(io, ClientIdRegistryModule.provideClientIdRegistryApi(client)),
                deviceIds,
            ),
        )
    }
}
