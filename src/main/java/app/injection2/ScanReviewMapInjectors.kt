/*
 * Builds the review map's middleware factory and the tile layers it draws. `map` takes the store's
 * scope and the personal bathymetry renderer, makes one style provider and calls `layers` for the
 * layer set. `layers` builds its shared parts once: the HTTP client, the triton package manager,
 * the network state, the tiles API, the package tile handler and the purger. It then hands each
 * layer's data source the triton packages plus an online handler. The fishing spots and boat ramps
 * layers read their own API and check connectivity through a separate tracker.
 */
package app.injection2

import android.net.ConnectivityManager
import app.layers.BoatRampsLayer
import app.layers.DepthShadingLayer
import app.layers.FishingSpotsLayer
import app.layers.GlobalBathymetryLayer
import app.layers.HardnessLayer
import app.layers.HardnessShadingLayer
import app.layers.OutlineLayer
import app.layers.WaterInfoLayer
import app.map2.MapRenderer
import app.map3.ClusterLayerFactory
import app.map3.LayerProviders
import app.middleware.ChartFactory
import app.middleware.VectorMapMiddlewareFactory
import app.units2.LocalizedMeasureFormatter
import eu.eldenia.app.feature.GlobalBathymetryPurger
import eu.eldenia.app.feature.map.datasource.MapPackageTilesHandlerFactoryImpl
import eu.eldenia.app.feature.map.injection.MapModule
import eu.eldenia.app.feature.map.packages.MapPackagesManagerImpl
import eu.eldenia.app.feature.triton.injection.TritonApiModule
import eu.eldenia.app.feature.triton.injection.TritonModule
import eu.eldenia.app.feature.triton.packages.PackageFileManagerImpl
import eu.eldenia.app.feature.triton.tiles.database.sqlite.MBTilesSQLiteDatabaseFactory
import eu.eldenia.app.feature.triton.tiles.database.sqlite.MBTilesSimpleDatabaseSupportFactory
import eu.eldenia.app.feature.cidregistry.injection.ClientIdRegistryModule
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRemoteDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRepositoryImpl
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import map.elements.ManagerDepthSource

/**
 * The scan review's map middleware (VectorMapMiddlewareFactory) as the map's
 * modules build it: the map's layers (LayerRegistry) over the map module's tile sources (the
 * triton packages with the online tiles as their fallback, the popular spots' service), the map
 * styles, the personal bathymetry's blending manager and its depths, the depth units and the
 * waters' hardness depths.
 */
object ScanReviewMapInjectors {

    /**
     * The same personalBathymetry instance is passed both as the renderer and wrapped in
     * ManagerDepthSource, so the depths the map reads come from the renderer it blends with.
     */
    @JvmStatic
    fun map(component: SubcomponentFactories, scope: CoroutineScope, personalBathymetry: MapRenderer): ChartFactory {
        // The application, not an activity, is the context for the styles, the measure formatter
        // and the waters.
        val context = component.application
        // One provider fills all four style parameters below, so they all read the same instance.
        val styles = MapModule.provideMapStyleProviderImpl(context)
        // The factory gets the store's scope plus Dispatchers.IO, and userSettings both directly
        // and inside the waters lookup.
        return VectorMapMiddlewareFactory(
            scope,
            Dispatchers.IO,
            layers(component),
            styles,
            styles,
            styles,
            styles,
            personalBathymetry,
            ManagerDepthSource(personalBathymetry),
            LocalizedMeasureFormatter(context),
            component.userSettings,
            ContestsInjectors.waters(context, component.userSettings),
        )
    }

    /** The map's layers: the tile layers in the order that ClusterLayerFactory takes them. */
    @JvmStatic
    fun layers(component: SubcomponentFactories): LayerProviders {
        val application = component.application
        // One OkHttp client serves the triton tiles API, the client id registry API and the spots
        // API.
        val client = application.okHttpClient
        // The cast requires the component's manager to be MapPackagesManagerImpl; any other
        // implementation throws ClassCastException here.
        val triton = (component.mapPackagesManager as MapPackagesManagerImpl).tritonPackageManager
        // This network state feeds only the six triton online handlers; spots and ramps use the
        // tracker below.
        val network = MapPackagesInjectors.networkState(application)
        val tiles = TritonApiModule.provideTritonMapTilesApi(client)
        // Reads downloaded MBTiles packages through SQLite; only the global bathymetry and outline
        // sources take it.
        val packageTiles = MapPackageTilesHandlerFactoryImpl(
            MBTilesSQLiteDatabaseFactory(application, MBTilesSimpleDatabaseSupportFactory()),
            PackageFileManagerImpl(application),
        )
        // Client ids come locally from the package database's metadata DAO and remotely from the
        // registry API, both on IO, keyed with the component's device ids.
        val clientIds = ClientIdRepositoryImpl(
            ClientIdLocalDataSourceImpl(Dispatchers.IO, TritonPackagesModule.provideMetadataDao(MapPackagesInjectors.packageDatabase(application))),
            ClientIdRemoteDataSourceImpl(Dispatchers.IO, ClientIdRegistryModule.provideClientIdRegistryApi(client)),
            component.deviceIds,
        )
        // One purger is shared by the six triton layer sources; the spots and boat ramps sources
        // take none.
        val purger = GlobalBathymetryPurger(clientIds, triton, TritonApiModule.provideClientIdHttpClientCache(application))
        // Spots and boat ramps read this API rather than the triton tiles API.
        val spots = LakeCardInjectors.ebisuMapTilesApi(client)
        // The `!!` throws if the system returns no ConnectivityManager.
        val online = NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!)
        // Arguments follow createClusterLayer's parameter order, ending with the cluster element
        // builder. This call makes a fresh projection and style provider, separate from the one
        // `map` builds.
        return ClusterLayerFactory.createClusterLayer(
            MapModule.provideProjection(),
            MapModule.provideMapStyleProviderImpl(application),
            component.premiumState,
            GlobalBathymetryLayer(
                MapModule.provideOnlineGlobalPackageManagerTileDataSource(triton, packageTiles, MapModule.provideOnlineGlobalTilesHandler(tiles, network), purger),
                TritonModule.provideTileDecoder(),
            ),
            OutlineLayer(
                MapModule.provideOnlineOutlinePackageManagerTileDataSource(triton, packageTiles, MapModule.provideOnlineOutlineTilesHandler(tiles, network), purger),
                TritonModule.provideTileDecoder(),
            ),
            HardnessLayer(
                MapModule.provideOnlineHardnessPackageManagerDataSource(triton, MapModule.provideOnlineHardnessTilesHandler(tiles, network), purger),
                TritonModule.provideTileDecoder(),
            ),
            HardnessShadingLayer(
                MapModule.provideOnlineHardnessShadingPackageManagerDataSource(triton, MapModule.provideOnlineHardnessShadingTilesHandler(tiles, network), purger),
            ),
            DepthShadingLayer(
                MapModule.provideOnlineDepthShadingPackageManagerDataSource(triton, MapModule.provideOnlineDepthShadingTilesHandler(tiles, network), purger),
            ),
            WaterInfoLayer(
                MapModule.provideOnlineWaterInfoPackageManagerDataSource(triton, MapModule.provideOnlineWaterInfoTilesHandler(tiles, network), purger),
                TritonModule.provideTileDecoder(),
            ),
            FishingSpotsLayer(
                MapModule.provideFishingSpotsTileDataSource(triton, MapModule.provideOnlineOnShoreFishingTilesHandler(spots, online)),
                TritonModule.provideTileDecoder(),
            ),
            BoatRampsLayer(
                MapModule.provideBoatRampsTileDataSource(triton, MapModule.provideOnlineBoatRampTilesHandler(spots, online)),
                TritonModule.provideTileDecoder(),
            ),
            MapModule.provideClusterElementBuilder(application),
        )
    }
}
