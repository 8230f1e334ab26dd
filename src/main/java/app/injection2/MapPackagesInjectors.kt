package app.injection2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import app.device2.NetworkState
import app.device4.DeviceUuidSource
import app.storage.DeviceTypeDetector
import com.rallevia.datasources.PackageManagerTileDataSource
import com.rallevia.packagemanager.CartoPackageManager
import connectivity.WifiMonitor
import eu.eldenia.app.feature.cidregistry.injection.ClientIdRegistryModule
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRemoteDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRepositoryImpl
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.map.packages.MapPackagesManagerImpl
import eu.eldenia.app.feature.triton.injection.TritonApiModule
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import eu.eldenia.app.feature.triton.packages.CartoRegionsProvider
import eu.eldenia.app.feature.triton.packages.DownloadManagerImpl
import eu.eldenia.app.feature.triton.packages.PackageFileManagerImpl
import eu.eldenia.app.feature.triton.packages.PackagesRepositoryImpl
import eu.eldenia.app.feature.triton.packages.TritonPackageManager
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase
import eu.eldenia.app.feature.triton.packages.database.room.SimplePackageManagerDatabaseFactory
import kotlinx.coroutines.Dispatchers
import map.elements.TileDataSourceProjection
import okhttp3.OkHttpClient

/**
 * The app's one MapPackagesManager (the start calls its start()), wired as the map and triton
 * modules bind it: the carto package manager, the triton (addon) package manager over the Room
 * package database, the client id registry as its DeviceRegistrar, the carto projection and the
 * network state. StartInjectors.mapPackagesManager calls
 * `MapPackagesInjectors.mapPackagesManager(application, application.okHttpClient, deviceIds)`
 * with the app's OkHttpClient and the component's DeviceUuidSource.
 */
object MapPackagesInjectors {
    /** The folder and source of the carto packages, as MapModule gives them. */
    private const val CARTO_PACKAGES_DOWNLOAD_DIR = "offlinemaps"
    private const val CARTO_GEOCODING_SOURCE = "carto.streets"

    @JvmStatic
    fun mapPackagesManager(
        application: Application,
        client: OkHttpClient,
        deviceIds: DeviceUuidSource,
    ): MapPackagesManager {
        val io = Dispatchers.IO
        val database = packageDatabase(application)
        val metadataDao = TritonPackagesModule.provideMetadataDao(database)
        val clientIds = ClientIdRepositoryImpl(
            ClientIdLocalDataSourceImpl(io, metadataDao),
            ClientIdRemoteDataSourceImpl(io, ClientIdRegistryModule.provideClientIdRegistryApi(client)),
            deviceIds,
        )
        val cartoDir = application.filesDir.resolve(CARTO_PACKAGES_DOWNLOAD_DIR).apply { mkdirs() }
        val carto = CartoPackageManager(CARTO_GEOCODING_SOURCE, cartoDir.absolutePath)
        val projection = TileDataSourceProjection(PackageManagerTileDataSource(carto))
        val files = PackageFileManagerImpl(application)
        val triton = TritonPackageManager(
            io,
            io,
            PackagesRepositoryImpl(
                io,
                metadataDao,
                TritonPackagesModule.providePackagesDao(database),
                TritonPackagesModule.provideRegionsDao(database),
                TritonApiModule.provideTritonMapPackagesApi(client),
            ),
            DownloadManagerImpl(client, files),
            CartoRegionsProvider(carto, projection),
            files,
            clientIds,
        )
        return MapPackagesManagerImpl(io, carto, triton, clientIds, projection, networkState(application))
    }

    private var databaseApplication: Context? = null
    private var database: PackageManagerDatabase? = null

    /** The package database, opened once for the application: the map packages and the premium state share it. */
    @JvmStatic
    @Synchronized
    internal fun packageDatabase(application: Context): PackageManagerDatabase {
        database?.takeIf { databaseApplication === application }?.let { return it }
        return TritonPackagesModule.providePackageInfoDatabase(SimplePackageManagerDatabaseFactory(application)).also {
            databaseApplication = application
            database = it
        }
    }

    /** The phone's network: connectivity, the cellular line and the Wi-Fi it is on. */
    @JvmStatic
    fun networkState(application: Context): NetworkState {
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return NetworkState(
            connectivity,
            application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
            WifiMonitor(connectivity, application.getSystemService(Context.WIFI_SERVICE) as WifiManager),
            DeviceTypeDetector(),
        )
    }
}
