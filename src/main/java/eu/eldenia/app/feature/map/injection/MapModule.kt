/*
 * Builds and wires the map feature's tile sources, layers, styles and offline-package storage. The
 * abstract methods are signatures only: each takes a concrete type and returns the broader type it
 * is handed out as. The companion functions build the concrete objects. Most overlay layers get an
 * app-level PackageManagerTileDataSource paired with an OnlineTilesHandler for one PackageLayer
 * and format. Boat ramps and fishing spots instead use PopularSpotsTileDataSource with a
 * PoiTilesHandler. The base map combines a Carto online source behind a persistent disk cache.
 * Separately, provideCartoPackagesDir, provideCartoPackageManager and
 * provideCartoPackageManagerTileDataSource form a chain from storage directory to manager to tile
 * source. The companion keeps no mutable state, only constants.
 */
package eu.eldenia.app.feature.map.injection

import android.content.Context
import app.cluster.MarkerClusterBuilder
import app.device2.NetworkState
import app.color.GlobalColorSchemeSource
import app.color.PersonalColorSchemeSource
import app.layers.BoatRampsLayer
import app.layers.DepthShadingLayer
import app.layers.FishingSpotsLayer
import app.layers.GlobalBathymetryLayer
import app.layers.HardnessLayer
import app.layers.HardnessShadingLayer
import app.layers.OutlineLayer
import app.layers.VoyagerBasemapLayer
import app.layers.WaterInfoLayer
import app.map.MapLayer
import app.style.BathymetryStyleSettings
import app.style.DronePathStyleProvider
import app.style.FishingSpotStyleProvider
import app.style.PolygonStyleProvider
import com.rallevia.datasources.CartoOnlineTileDataSource
import com.rallevia.datasources.OrderedTileDataSource
import com.rallevia.datasources.PackageManagerTileDataSource
import com.rallevia.datasources.PersistentCacheTileDataSource
import com.rallevia.datasources.TileDataSource
import com.rallevia.layers.ClusterElementBuilder
import com.rallevia.layers.Layer
import com.rallevia.packagemanager.CartoPackageManager
import com.rallevia.packagemanager.PackageManager
import com.rallevia.projections.EPSG4326
import com.rallevia.projections.Projection
import com.lanreren.deeper.bathymetry.colorscheme.ColorScheme
import com.lanreren.deeper.bathymetry.styleelements.DefaultOutlineLayersStyle
import com.lanreren.deeper.bathymetry.styleelements.DepthLabelsMarkerStyle
import com.lanreren.deeper.bathymetry.styleelements.DepthLabelsTextStyle
import com.lanreren.deeper.bathymetry.styleelements.GlobalBathymetryMarkerStyle
import com.lanreren.deeper.bathymetry.styleelements.GlobalBathymetryPolygonsStyle
import eu.eldenia.app.feature.GlobalBathymetryPurger
import eu.eldenia.app.feature.ebisu.EbisuMapTilesApi
import eu.eldenia.app.feature.map.datasource.EmptyMapPackageTilesHandlerFactory
import eu.eldenia.app.feature.map.datasource.MapPackageTilesHandlerFactory
import eu.eldenia.app.feature.map.datasource.MapPackageTilesHandlerFactoryImpl
import eu.eldenia.app.feature.map.datasource.MapTilesHandler
import eu.eldenia.app.feature.map.datasource.PopularSpotsTileDataSource
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.map.packages.MapPackagesManagerImpl
import eu.eldenia.app.feature.map.style.MapStyleProviderImpl
import eu.eldenia.app.feature.session.GlobalColorSchemeStateContainerImpl
import eu.eldenia.app.feature.session.PersonalColorSchemeStateContainerImpl
import eu.eldenia.app.feature.triton.api.TritonMapTilesApi
import eu.eldenia.app.feature.triton.packages.PackageFormat
import eu.eldenia.app.feature.triton.packages.PackageLayer
import map.elements.MapStyles
import map.elements.ProjectionProvider
import map.elements.TileDataSourceProjection
import maintenance.CacheCleaner
import maintenance.NetworkAvailabilityTracker
import java.io.File

/**
 * The private constructor means no code outside this class body can instantiate or subclass it, so
 * it is usable only through its abstract signatures and companion functions.
 */
abstract class MapModule private constructor() {
    internal abstract fun bindBoatRampsLayer(layer: BoatRampsLayer): MapLayer

    internal abstract fun bindFishingSpotsLayer(layer: FishingSpotsLayer): MapLayer

    internal abstract fun bindOutlineMapLayer(layer: OutlineLayer): MapLayer

    internal abstract fun bindHardnessMapLayer(layer: HardnessLayer): MapLayer

    internal abstract fun bindHardnessShadingMapLayer(layer: HardnessShadingLayer): MapLayer

    internal abstract fun bindWaterInfoMapLayer(layer: WaterInfoLayer): MapLayer

    internal abstract fun bindBathymetryMapLayer(layer: GlobalBathymetryLayer): MapLayer

    internal abstract fun bindDepthShadingMapLayer(layer: DepthShadingLayer): MapLayer

    /**
     * Unlike the eight layer mappings above, which return the app's MapLayer, the basemap is
     * exposed as the rendering library's own Layer type.
     */
    internal abstract fun bindBaseMapLayer(layer: VoyagerBasemapLayer): Layer

    /**
     * The same MapStyleProviderImpl is exposed under five types: MapStyles here, and the polygon,
     * bathymetry, fishing-spot and drone-path style interfaces below. It is built by
     * provideMapStyleProviderImpl from a Context.
     */
    internal abstract fun bindMapStyleProvider(mapStyleProviderImpl: MapStyleProviderImpl): MapStyles

    abstract fun bindProjectionProvider(projectionProviderImpl: TileDataSourceProjection): ProjectionProvider

    internal abstract fun bindBoatRampsStyleProvider(impl: MapStyleProviderImpl): PolygonStyleProvider

    internal abstract fun bindGlobalBathymetryStyleProvider(impl: MapStyleProviderImpl): BathymetryStyleSettings

    internal abstract fun bindFishingSpotsStyleProvider(impl: MapStyleProviderImpl): FishingSpotStyleProvider

    internal abstract fun bindWaterInfoStyleProvider(impl: MapStyleProviderImpl): DronePathStyleProvider

    internal abstract fun bindMapPackagesManager(manager: MapPackagesManagerImpl): MapPackagesManager

    internal abstract fun bindMapPackageTilesHandlerFactory(factory: MapPackageTilesHandlerFactoryImpl): MapPackageTilesHandlerFactory

    /**
     * Global and personal color-scheme state come from two separate container implementations,
     * each exposed as its own source interface.
     */
    internal abstract fun bindGlobalColorSchemeStateContainer(impl: GlobalColorSchemeStateContainerImpl): GlobalColorSchemeSource

    internal abstract fun bindPersonalColorSchemeStateContainer(impl: PersonalColorSchemeStateContainerImpl): PersonalColorSchemeSource

    /**
     * The purger is exposed as a CacheCleaner; that is the type the `purger` parameters of the
     * package-manager tile sources below receive.
     */
    abstract fun bindGlobalBathymetryPurger(impl: GlobalBathymetryPurger): CacheCleaner

    companion object {
        /**
         * Deletion pattern for the package manager's SQLite databases. `matches` requires the
         * whole file name to fit, and `.+` needs at least one character between the prefix and
         * "sqlite".
         */
        private const val NUTI_DB_FILE_PATTERN = "__Nuti_pkgmgr_.+sqlite"
        /**
         * Pattern for downloaded package tile files: the prefix, word groups joined by optional
         * hyphens, a dot, digits, then ".mbtiles". For example, "__Nuti_pkgmgr_de-by.12.mbtiles"
         * matches, with "de" then "-by" taken by the repeated group.
         */
        private const val NUTI_PACKAGE_TILES_DB_PATTERN = "__Nuti_pkgmgr_(-?\\w+)+\\.\\d+\\.mbtiles"
        /**
         * Stripped from tile file names by getInstalledPackages to recover package ids.
         */
        private const val NUTI_FILE_PREFIX = "__Nuti_pkgmgr_"
        private const val CARTO_GEOCODING_SOURCE = "carto.streets"
        private const val CARTO_PACKAGES_DOWNLOAD_DIR = "offlinemaps"
        private const val MAP_CACHE_FILE_NAME = "persistent_cache.db"

        /**
         * 1 × 1000 × 1000 × 10 = 10,000,000 bytes, a decimal 10 MB, computed in Long.
         */
        private const val CACHE_SIZE_IN_BYTES = 1L * 1000L * 1000L * 10L

        // Deletes the package manager databases, recreates the manager and re-downloads the installed packages.
        private fun fixPackageManager(packagesDir: File): PackageManager {

            // `walk` recurses into subdirectories, but only regular files whose full name matches
            // the SQLite pattern are removed; delete results are ignored. Tile files such as
            // "__Nuti_pkgmgr_de.3.mbtiles" do not end in "sqlite", so they survive and can still
            // be listed below.
            packagesDir.walk().filter { file ->
                !file.isDirectory && file.name.matches(Regex(NUTI_DB_FILE_PATTERN))
            }.forEach { it.delete() }

            // A fresh manager is created on the cleaned directory. `start()` runs before any
            // download is queued, and this repair path is the only place in this file that calls
            // it.
            return CartoPackageManager(CARTO_GEOCODING_SOURCE, packagesDir.absolutePath).apply {
                start()

                // Every package id found on disk is queued for download again, so the fresh
                // databases get entries for packages whose tile files are still present.
                getInstalledPackages(packagesDir).forEach {
                    startPackageDownload(it)
                }
            }
        }

        /**
         * Unlike the recursive walk above, `listFiles` looks only at the directory's top level. It
         * keeps matching tile files and trims each name to an id. For example,
         * "__Nuti_pkgmgr_de-by.12.mbtiles" becomes "de-by.12.mbtiles" after the prefix, then
         * "de-by" before the first dot.
         */
        private fun getInstalledPackages(dir: File): List<String> {
            return dir.listFiles()
                .filter { it.name.matches(Regex(NUTI_PACKAGE_TILES_DB_PATTERN)) }
                .map { it.name.substringAfter(NUTI_FILE_PREFIX).substringBefore('.') }
        }

        /**
         * A new EPSG4326 instance is returned on each call.
         */
        fun provideProjection(): Projection = EPSG4326()

        /**
         * Argument order matters: `dataSource` is passed to OrderedTileDataSource first and
         * `cache` second.
         */
        fun provideBaseLayerTileDataSource(
            dataSource: TileDataSource,
            cache: TileDataSource
        ): TileDataSource = OrderedTileDataSource(dataSource, cache)

        fun provideDefaultOutlineStyleElement(): DefaultOutlineLayersStyle =
            DefaultOutlineLayersStyle()

        fun provideGlobalBathymetryPolygonsStyleElement(colorScheme: ColorScheme): GlobalBathymetryPolygonsStyle =
            GlobalBathymetryPolygonsStyle(colorScheme)

        fun provideDepthLabelsMarkerStyleElement(): DepthLabelsMarkerStyle =
            DepthLabelsMarkerStyle()

        /**
         * The depth label text is shifted by -4 on the Y disposition, may overlap other labels,
         * and is not clipped.
         */
        fun provideDepthLabelsMarkerTextElement(): DepthLabelsTextStyle {
            return DepthLabelsTextStyle().apply {
                setTextDispositionY(-4f)
                setTextAllowOverlap(true)
                setTextClip(false)
            }
        }

        /**
         * Each call builds a new ColorScheme; GlobalBathymetryPolygonsStyle above takes one as its
         * argument.
         */
        fun provideColorScheme() = ColorScheme()

        fun provideMapStyleProviderImpl(
            context: Context
        ): MapStyleProviderImpl = MapStyleProviderImpl(context)

        fun provideClusterElementBuilder(context: Context): ClusterElementBuilder =
            MarkerClusterBuilder(context)

        fun provideBathymetryMarkerStyle(): GlobalBathymetryMarkerStyle =
            GlobalBathymetryMarkerStyle()

        /**
         * Built exactly like the fishing-spots source below. Which points of interest appear
         * depends only on the injected handler: BoatRamp for this one, OnShoreFishingSpot for the
         * other.
         */
        internal fun provideBoatRampsTileDataSource(
            packageManager: eu.eldenia.app.feature.triton.packages.PackageManager,
            defaultHandler: MapTilesHandler
        ): TileDataSource = PopularSpotsTileDataSource(
            packageManager,
            defaultHandler
        )

        /**
         * The PoI handlers check reachability through NetworkAvailabilityTracker, while the Triton
         * handlers further down take a NetworkState instead.
         */
        internal fun provideOnlineBoatRampTilesHandler(
            api: EbisuMapTilesApi,
            networkAvailabilityTracker: NetworkAvailabilityTracker
        ): MapTilesHandler = PopularSpotsTileDataSource.PoiTilesHandler(
            poiType = PopularSpotsTileDataSource.PoiTilesHandler.PoiType.BoatRamp,
            mapTilesApi = api,
            networkAvailabilityTracker = networkAvailabilityTracker
        )

        internal fun provideFishingSpotsTileDataSource(
            packageManager: eu.eldenia.app.feature.triton.packages.PackageManager,
            defaultHandler: MapTilesHandler
        ): TileDataSource = PopularSpotsTileDataSource(
            packageManager,
            defaultHandler
        )

        internal fun provideOnlineOnShoreFishingTilesHandler(
            api: EbisuMapTilesApi,
            networkAvailabilityTracker: NetworkAvailabilityTracker
        ): MapTilesHandler = PopularSpotsTileDataSource.PoiTilesHandler(
            poiType = PopularSpotsTileDataSource.PoiTilesHandler.PoiType.OnShoreFishingSpot,
            mapTilesApi = api,
            networkAvailabilityTracker = networkAvailabilityTracker
        )

        /**
         * Fully qualified because two classes share the name PackageManagerTileDataSource. This
         * one is the app's class, while the imported library class is used in
         * provideCartoPackageManagerTileDataSource. Outline and global sources take an injected
         * handler factory; the other four pass EmptyMapPackageTilesHandlerFactory.
         */
        internal fun provideOnlineOutlinePackageManagerTileDataSource(
            packageManager: eu.eldenia.app.feature.triton.packages.PackageManager,
            factory: MapPackageTilesHandlerFactory,
            defaultHandler: MapTilesHandler,
            purger: CacheCleaner
        ): TileDataSource = eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource(
            packageManager = packageManager,
            mapPackageTilesHandlerFactory = factory,
            fallBackPackageTilesHandler = defaultHandler,
            cacheCleaner = purger
        )

        /**
         * Outline tiles are requested as Vector. Of the six online handlers here, only the two
         * shading layers use Raster.
         */
        internal fun provideOnlineOutlineTilesHandler(
            api: TritonMapTilesApi,
            connectionUtils: NetworkState
        ): MapTilesHandler = eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource.OnlineTilesHandler(
            layer = PackageLayer.Outline,
            format = PackageFormat.Vector,
            mapTilesApi = api,
            connectionUtils = connectionUtils
        )

        internal fun provideOnlineGlobalPackageManagerTileDataSource(
            packageManager: eu.eldenia.app.feature.triton.packages.PackageManager,
            factory: MapPackageTilesHandlerFactory,
            defaultHandler: MapTilesHandler,
            purger: CacheCleaner
        ): TileDataSource = eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource(
            packageManager = packageManager,
            mapPackageTilesHandlerFactory = factory,
            fallBackPackageTilesHandler = defaultHandler,
            cacheCleaner = purger
        )

        internal fun provideOnlineGlobalTilesHandler(
            api: TritonMapTilesApi,
            connectionUtils: NetworkState
        ): MapTilesHandler = eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource.OnlineTilesHandler(
            layer = PackageLayer.Global,
            format = PackageFormat.Vector,
            mapTilesApi = api,
            connectionUtils = connectionUtils
        )

        /**
         * Same construction as the hardness-shading, water-info and depth-shading sources. The
         * source behind each layer is set only by which `defaultHandler` is supplied.
         */
        internal fun provideOnlineHardnessPackageManagerDataSource(
            packageManager: eu.eldenia.app.feature.triton.packages.PackageManager,
            defaultHandler: MapTilesHandler,
            purger: CacheCleaner
        ): TileDataSource =
            eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource(
                packageManager = packageManager,
                mapPackageTilesHandlerFactory = EmptyMapPackageTilesHandlerFactory,
                fallBackPackageTilesHandler = defaultHandler,
                cacheCleaner = purger
            )

        internal fun provideOnlineHardnessTilesHandler(
            api: TritonMapTilesApi,
            connectionUtils: NetworkState
        ): MapTilesHandler = eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource.OnlineTilesHandler(
            layer = PackageLayer.Hardness,
            format = PackageFormat.Vector,
            mapTilesApi = api,
            connectionUtils = connectionUtils
        )

        internal fun provideOnlineHardnessShadingPackageManagerDataSource(
            packageManager: eu.eldenia.app.feature.triton.packages.PackageManager,
            defaultHandler: MapTilesHandler,
            purger: CacheCleaner
        ): TileDataSource =
            eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource(
                packageManager = packageManager,
                mapPackageTilesHandlerFactory = EmptyMapPackageTilesHandlerFactory,
                fallBackPackageTilesHandler = defaultHandler,
                cacheCleaner = purger
            )

        /**
         * Hardness shading is one of the two Raster layers, alongside depth shading.
         */
        internal fun provideOnlineHardnessShadingTilesHandler(
            api: TritonMapTilesApi,
            connectionUtils: NetworkState
        ): MapTilesHandler = eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource.OnlineTilesHandler(
            layer = PackageLayer.ShadingHardness,
            format = PackageFormat.Raster,
            mapTilesApi = api,
            connectionUtils = connectionUtils
        )

        internal fun provideOnlineWaterInfoPackageManagerDataSource(
            packageManager: eu.eldenia.app.feature.triton.packages.PackageManager,
            defaultHandler: MapTilesHandler,
            purger: CacheCleaner
        ): TileDataSource =
            eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource(
                packageManager = packageManager,
                mapPackageTilesHandlerFactory = EmptyMapPackageTilesHandlerFactory,
                fallBackPackageTilesHandler = defaultHandler,
                cacheCleaner = purger
            )

        /**
         * Identical to the water-info source above; it differs only through the injected
         * depth-shading handler.
         */
        internal fun provideOnlineDepthShadingPackageManagerDataSource(
            packageManager: eu.eldenia.app.feature.triton.packages.PackageManager,
            defaultHandler: MapTilesHandler,
            purger: CacheCleaner
        ): TileDataSource =
            eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource(
                packageManager = packageManager,
                mapPackageTilesHandlerFactory = EmptyMapPackageTilesHandlerFactory,
                fallBackPackageTilesHandler = defaultHandler,
                cacheCleaner = purger
            )

        internal fun provideOnlineWaterInfoTilesHandler(
            api: TritonMapTilesApi,
            connectionUtils: NetworkState
        ): MapTilesHandler = eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource.OnlineTilesHandler(
            layer = PackageLayer.Water,
            format = PackageFormat.Vector,
            mapTilesApi = api,
            connectionUtils = connectionUtils
        )

        internal fun provideOnlineDepthShadingTilesHandler(
            api: TritonMapTilesApi,
            connectionUtils: NetworkState
        ): MapTilesHandler = eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource.OnlineTilesHandler(
            layer = PackageLayer.ShadingDepth,
            format = PackageFormat.Raster,
            mapTilesApi = api,
            connectionUtils = connectionUtils
        )

        /**
         * The directory is created first if absent, and the mkdirs result is not checked. If the
         * constructor throws any Exception, the databases are rebuilt through fixPackageManager.
         */
        fun provideCartoPackageManager(
            dir: File
        ): PackageManager {
            if (dir.exists().not()) {
                dir.mkdirs()
            }
            return try {
                CartoPackageManager(CARTO_GEOCODING_SOURCE, dir.absolutePath)
            } catch (ex: Exception) {
                fixPackageManager(dir)
            }
        }

        /**
         * This is the imported library PackageManagerTileDataSource, wrapping the Carto package
         * manager, not the app's class of the same name used above.
         */
        fun provideCartoPackageManagerTileDataSource(
            packageManager: PackageManager
        ): TileDataSource = PackageManagerTileDataSource(packageManager)

        /**
         * Packages are stored in app-private storage, for example `<filesDir>/offlinemaps`.
         */
        fun provideCartoPackagesDir(context: Context): File {
            val filesDir = context.filesDir
            return filesDir.resolve(CARTO_PACKAGES_DOWNLOAD_DIR)
        }

        /**
         * The online Carto source uses the same "carto.streets" source id as the package manager.
         * It is wrapped in a disk cache at `rootDir/persistent_cache.db`, whose capacity is set
         * right after construction to the 10,000,000-byte limit.
         */
        fun providePersistentCacheTileDataSource(
            rootDir: File
        ): TileDataSource = PersistentCacheTileDataSource(
            CartoOnlineTileDataSource(CARTO_GEOCODING_SOURCE),
            rootDir.resolve(MAP_CACHE_FILE_NAME).absolutePath
        ).apply { this.capacity = CACHE_SIZE_IN_BYTES }
    }
}
