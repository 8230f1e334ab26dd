/*
 * Keeps ice hole markers in a local vector source with a KD-tree index and reports taps on them as
 * the marker's center position and its "depth" property. The lastActive field links setData, clear
 * and the removal helpers. An IceHoles event replaces every marker except the active one. A
 * SetActive event adds the new active marker and then removes the previous one, clearing its flag.
 * Clear also keeps the active marker, so the highlight survives refreshes until the next
 * SetActive.
 */
package eu.eldenia.app.feature.map.layer

import com.rallevia.datasources.LocalSpatialIndexType
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.ui.VectorElementClickInfo
import com.rallevia.vectorelements.Marker
import eu.eldenia.map.ClickType
import eu.eldenia.map.EventData
import eu.eldenia.map.LayerController
import eu.eldenia.app.feature.map.data.DeeperMapData
import eu.eldenia.app.feature.map.listener.DeeperMapListener
import eu.eldenia.app.modules.map.getDoubleProperty
import eu.eldenia.app.modules.map.marker.PrireTiaMarker

class IceHolesLayerController(projection: Projection) : LayerController {
    /**
     * Marker from the most recent SetActive event, or null before the first one.
     */
    private var lastActive: PrireTiaMarker? = null

    private val dataSource =
        LocalVectorDataSource(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE)
    override val layer = VectorLayer(dataSource)

    private var callback: ((ClickType) -> Unit)? = null

    private val listener = object : VectorElementEventListener() {
        override fun onVectorElementClicked(clickInfo: VectorElementClickInfo?): Boolean {
            if (clickInfo == null) {
                return false
            }
            // The cast holds for clicks on this layer, because its data source is filled only
            // through createMarker with PrireTiaMarker values.
            val marker = clickInfo.vectorElement as Marker
            val depth = marker.getDoubleProperty("depth")
            val position = marker.geometry.centerPos
            callback?.invoke(
                DeeperMapListener.PrireTiaClick(
                    position,
                    depth
                )
            )
            // The base listener decides whether the tap counts as consumed.
            return super.onVectorElementClicked(clickInfo)
        }
    }

    init {
        layer.setVectorElementEventListener(listener)
    }

    override fun setMapListenerCallback(callback: (ClickType) -> Unit) {
        this.callback = callback
    }

    override fun setData(data: EventData) {
        if (data is DeeperMapData.PrireTiaData.IceHoles) {
            removeAllButLastActive()
            data.markers.forEach {
                createMarker(it)
            }
        }
        if (data is DeeperMapData.PrireTiaData.SetActive) {
            val newActive = data.active
            // The new marker goes in before removeLastActive runs, and lastActive changes only
            // afterwards, so the removal still targets the previous marker.
            createMarker(marker = newActive)
            removeLastActive()
            lastActive = newActive
        }
    }

    private fun removeLastActive() {
        val lastActive = this.lastActive
        if (lastActive != null) {
            // The flag is cleared on the old marker before it leaves the data source.
            lastActive.active = false
            dataSource.remove(lastActive)
        }
    }

    override fun clear() {
        // The active marker and lastActive stay, unlike the callback.
        removeAllButLastActive()
        callback = null
    }

    private fun removeAllButLastActive() {
        // Works on a snapshot of the elements; its size is a long and is narrowed to Int.
        val allMarkers = dataSource.all
        val count = allMarkers.size().toInt()
        val lastActiveId = lastActive?.id
        if (count > 0) {
            for (i in 0 until count) {
                val marker = allMarkers[i]
                // Matches by id, so with markers 1, 2 and 3 and active id 2, only 1 and 3 are
                // removed; with no active marker all are removed.
                if (lastActiveId == null || marker.id != lastActiveId) {
                    dataSource.remove(marker)
                }
            }
        }
    }

    private fun createMarker(marker: PrireTiaMarker) {
        dataSource.add(marker)
    }

    override fun add() {}
}
