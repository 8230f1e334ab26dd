package app.injection2

import android.content.Context
import app.layers.VoyagerBasemapLayer
import app.map.CartoMapView
import app.map.MapFragmentInjector
import com.rallevia.datasources.TileDataSource
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.feature.map.injection.MapModule
import eu.eldenia.features.map.presentation.map.MapFragment
import eu.eldenia.features.map.presentation.map.MapViewModel
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The map's fragment, which layout_map_fragment_manager hosts (the live screen's and the scan
 * review's split view): its map view over the Voyager basemap (the offline packages first, then
 * the online tiles through their cache), and the hosting activity's map view model, to which the
 * activity hands its map state.
 */
object MapFragmentInjectors {

    @JvmStatic
    fun register(component: SubcomponentFactories) {
        val baseTiles by lazy { baseTiles(component.application) }
        component.bind(MapFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val layer = VoyagerBasemapLayer(baseTiles)
            MapFragmentInjector.injectPresenter(fragment, CartoMapView(fragment.requireContext(), layer, MapModule.provideProjection()))
            // Used only where the activity has made no map view model of its own.
            MapFragmentInjector.injectNavigator(fragment, ViewModelFactory(mapOf(MapViewModel::class.java to Provider { MapViewModel() })))
        }
    }

    private fun baseTiles(context: Context): TileDataSource {
        val packages = MapModule.provideCartoPackageManager(MapModule.provideCartoPackagesDir(context))
        return MapModule.provideBaseLayerTileDataSource(
            MapModule.provideCartoPackageManagerTileDataSource(packages),
            MapModule.providePersistentCacheTileDataSource(context.cacheDir),
        )
    }
}
