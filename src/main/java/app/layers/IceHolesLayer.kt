/*
 * Keeps a KD-tree-indexed data source in step with the ice-hole markers in PrireTiaState, touching
 * only the markers that differ from the last applied list. The size of the update chooses the
 * step. An empty list clears everything and an empty layer is filled. A longer list adds unknown
 * identifiers, while a shorter one drops missing identifiers and then reconciles. An equal size
 * swaps markers whose active state changed. The markers list mirrors the data source content, and
 * replaceMarkers compares against its order.
 */
package app.layers

import app.map.MapLayer
import app.map.element.PrireTiaState
import app.map3.LayerScope
import app.map3.addCatching
import app.marker.SwitchableMarker
import functions.OneArgFunction
import com.rallevia.datasources.LocalSpatialIndexType
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection

/**
 * Mirrors the ice-hole list from PrireTiaState in a data source with a KD-tree spatial index. An
 * update is applied only when its revision changes.
 */
class IceHolesLayer(projection: Projection) : MapLayer {
    private val dataSource = LocalVectorDataSource(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE)
    override val layer = VectorLayer(dataSource)
    private val markers: MutableList<SwitchableMarker> = ArrayList()
    /**
     * Starts at 0 and is reset to 0 by clear, so the first update after that is applied unless its
     * revision is also 0.
     */
    private var version = 0L

    override val tag = "IceHolesLayer"

    override fun setListener(data: LayerScope) {
        if (data is PrireTiaState) {
            val prireTiaMarkers = data.prireTiaMarkers
            if (version != prireTiaMarkers.revision) {
                version = prireTiaMarkers.revision
                val list = prireTiaMarkers.iceHoles
                when {
                    list.isEmpty() -> {
                        clearMarkers()
                    }

                    markers.isEmpty() -> {
                        populate(list)
                    }

                    // Only new identifiers are added here; existing markers are not checked for an
                    // isActive change.
                    markers.size < list.size -> {
                        appendMarkers(list)
                    }

                    markers.size > list.size -> {
                        removeMarkers(list)
                    }

                    else -> {
                        replaceMarkers(list)
                    }
                }
            }
        }
    }

    override fun setCallback(callback: OneArgFunction<Any, Unit>) {}

    override fun clear() {
        clearMarkers()
        version = 0
    }

    /**
     * Does nothing; markers arrive only through setListener.
     */
    override fun refresh() {

    }

    private fun populate(list: List<SwitchableMarker>) {
        dataSource.clear()
        markers.clear()
        markers.addAll(list)
        for (marker in markers) {
            dataSource.addCatching(marker)
        }
    }

    private fun appendMarkers(list: List<SwitchableMarker>) {
        // Example: shown identifiers 1 and 2 with a list of 1, 2 and 3 add only marker 3, appended
        // at the end whatever its place in the list.
        val ids: List<Long> = markers.map { marker -> marker.identifier }.toList()
        list.filter { marker -> ids.contains(marker.identifier).not() }
            .forEach { marker ->
                dataSource.add(marker)
                markers.add(marker)
            }
    }

    private fun clearMarkers() {
        dataSource.clear()
        markers.clear()
    }

    /**
     * Example: shown markers 1, 2, 3 and a list of 1, 4 remove 2 and 3 and then append 4.
     * replaceMarkers then finds identical identifier orders and swaps only the pairs whose
     * isActive changed.
     */
    private fun removeMarkers(list: List<SwitchableMarker>) {
        val ids: List<Long> = list.map { marker -> marker.identifier }.toList()
        markers.filter { marker -> ids.contains(marker.identifier).not() }
            .forEach { marker ->
                dataSource.remove(marker)
                markers.remove(marker)
            }
        appendMarkers(list)
        replaceMarkers(list)
    }

    private fun replaceMarkers(list: List<SwitchableMarker>) {
        if (markers.map { marker -> marker.identifier } != list.map { marker -> marker.identifier }) {
            populate(list)
            return
        }
        // zip pairs entries by index. Only pairs with the same identifier and a different isActive
        // are replaced. When the identifiers differ at any index, the markers are repopulated instead.
        markers.zip(list)
            .mapIndexed { index, pair ->
                IndexedMarkerPair(
                    index = index,
                    first = pair.first,
                    second = pair.second
                )
            }
            .filter { pair -> pair.changed }
            .forEach { pair ->
                dataSource.remove(pair.first)
                dataSource.add(pair.second)
                markers[pair.index] = pair.second
            }
    }

    private data class IndexedMarkerPair(
        val index: Int,
        val first: SwitchableMarker,
        val second: SwitchableMarker
    ) {
        // Same ice hole whose active state differs
        val changed: Boolean =
            first.identifier == second.identifier && first.isActive != second.isActive
    }

    companion object
}
