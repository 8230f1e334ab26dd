package eu.eldenia.map

import android.content.Context
import com.rallevia.ui.MapEventListener
import com.rallevia.ui.MapView

/**
 * The map engine's view as the app's map screens drive it: through layer controllers, each one
 * layer of the map, which take the map events' data.
 */
class MapView2(context: Context) : MapView(context, null) {
    private val controllers = mutableListOf<LayerController>()

    fun setMapClickListener(listener: MapEventListener?) {
        mapEventListener = listener
    }

    fun setLayers(layerControllers: List<LayerController>) {
        layerControllers.forEach { layers.add(it.layer) }
        controllers += layerControllers
    }

    fun clearLayers() {
        controllers.forEach { layers.remove(it.layer) }
        controllers.clear()
    }

    /** Hands the data to every layer; each takes what is meant for it. */
    fun setData(data: EventData) {
        controllers.forEach { it.setData(data) }
    }
}
