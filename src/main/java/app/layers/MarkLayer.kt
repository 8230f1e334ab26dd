/*
 * Shows TypedMarker entries from MarkersState in a clustered layer. A tap is reported either as a
 * group of identifiers or as a single marker with its WGS84 location. Updates apply only when the
 * list revision changes and are reconciled against the markers list, which mirrors the data source
 * content in order. setCallback attaches the click listener, and clear detaches it along with all
 * markers, so no clicks are reported after clear until setCallback runs again.
 */
package app.layers

import android.location.Location
import app.map.MapLayer
import app.map.element.MarkersState
import app.map3.LayerScope
import app.map3.addCatching
import map.events.MapClickEvent
import app.marker.TypedMarker
import logging.Logger
import functions.OneArgFunction
import com.rallevia.core.Variant
import com.rallevia.core.VariantType
import com.rallevia.datasources.LocalSpatialIndexType
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.ClusterElementBuilder
import com.rallevia.layers.ClusteredVectorLayer
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.ui.VectorElementClickInfo

/**
 * Clustered layer of TypedMarker entries. Entries are matched by identifier when the list changes.
 */
class MarkLayer(
    projection: Projection,
    clusterElementBuilder: ClusterElementBuilder,
) : MapLayer {
    private val dataSource = LocalVectorDataSource(
        projection,
        LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE
    )
    override val layer = ClusteredVectorLayer(dataSource, clusterElementBuilder)
    private val markers = ArrayList<TypedMarker>()
    /**
     * Reset to 0 by clear, so the next MarkersState revision other than 0 refills the empty layer
     * through populate.
     */
    private var version = 0L
    private var clickCallback: OneArgFunction<Any, Unit>? = null
    private val clickListener = object : VectorElementEventListener() {
        override fun onVectorElementClicked(info: VectorElementClickInfo?): Boolean {
            if (info == null) {
                return false
            }
            val metaDataElement = info.vectorElement.getMetaDataElement(METADATA_IDENTIFIER)
            if (metaDataElement.type == VariantType.VARIANT_TYPE_NULL) {
                // A cluster was clicked: collect the identifiers of its members
                val idArray = info.vectorElement.getMetaDataElement(METADATA_IDENTIFIER_ARRAY)
                // Indexes run from 0 to arraySize minus 1. Entries that fail to read or are null
                // are dropped, so the list can be shorter than the cluster.
                val identifierArray = (0..<idArray.arraySize).toList()
                    .mapNotNull { index ->
                        idArray.getStringElement(index = index)
                    }
                    .toList()
                val sameLocation =
                    info.vectorElement.getMetaDataElement(METADATA_ON_SAME_POSITION)
                clickCallback?.invoke(
                    MapClickEvent.OnPointsGroupClick(
                        info.vectorElement.geometry.centerPos,
                        identifierArray,
                        sameLocation.bool
                    )
                )
            } else {
                // The projected center is converted to WGS84, where x is longitude and y is
                // latitude. It is stored in a Location whose provider name is only a label.
                val clickPosition = Location(CLICK_LOCATION_PROVIDER)
                val geographicPos = projection.toWgs84(info.vectorElement.geometry.centerPos)
                clickPosition.latitude = geographicPos.y
                clickPosition.longitude = geographicPos.x
                clickCallback?.invoke(
                    MapClickEvent.OnLocationMarkerClick(
                        metaDataElement.string,
                        clickPosition
                    )
                )
            }
            // Both branches fall through to the base listener, whose result is returned.
            return super.onVectorElementClicked(info)
        }
    }

    override val tag = "MarkLayer"

    init {
        // Clustering settings are applied once at construction, before any marker is added, and
        // animated clusters are turned off.
        layer.setMinimumClusterDistance(30.0f)
        layer.setMaximumClusterZoom(Float.MAX_VALUE)
        layer.setAnimatedClusters(false)
    }

    override fun setListener(data: LayerScope) {
        if (data is MarkersState) {
            val markerList = data.markMarkers
            if (version != markerList.revision) {
                version = markerList.revision
                val list = markerList.markers
                // The branch depends on sizes. The add, remove and replace steps compare markers
                // by identifier.
                when {
                    list.isEmpty() -> {
                        clearMarkers()
                    }

                    markers.isEmpty() -> {
                        populate(list)
                    }

                    // Only identifiers not yet shown are added; existing markers keep their old
                    // state even if it changed in the list.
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

    override fun setCallback(callback: OneArgFunction<Any, Unit>) {
        // The listener is attached before the callback is stored. clickCallback is invoked with a
        // null-safe call, so a click in between reports nothing.
        layer.vectorElementEventListener = clickListener
        clickCallback = callback
    }

    override fun clear() {
        clearMarkers()
        clickCallback = null
        layer.vectorElementEventListener = null
        version = 0
    }

    override fun refresh() {

    }

    private fun populate(list: List<TypedMarker>) {
        dataSource.clear()
        markers.clear()
        markers.addAll(list)
        for (marker in markers) {
            dataSource.addCatching(marker)
        }
    }

    private fun appendMarkers(list: List<TypedMarker>) {
        // Identifiers are kept in a List, so each contains call scans it linearly.
        val ids = markers.map { marker -> marker.getIdentifier() }.toList()
        list.filter { marker -> ids.contains(marker.getIdentifier()).not() }
            .forEach { marker ->
                dataSource.add(marker)
                markers.add(marker)
            }
    }

    /**
     * Turns both a thrown read error and a null-typed element into null, logging only the thrown
     * case.
     */
    private fun Variant.getStringElement(index: Int): String? {
        val arrayElement = try {
            getArrayElement(index)
        } catch (exception: Exception) {
            Logger.error(exception)
            null
        }
        return if (arrayElement != null && arrayElement.type != VariantType.VARIANT_TYPE_NULL) {
            arrayElement.string
        } else {
            null
        }
    }

    private fun clearMarkers() {
        dataSource.clear()
        markers.clear()
    }

    private fun removeMarkers(list: List<TypedMarker>) {
        // Example: shown markers a, b, c with a list of a, d remove b and c and then append d.
        // replaceMarkers then finds the orders equal and swaps only the changed pairs.
        val ids = list.map { marker -> marker.getIdentifier() }.toList()
        markers.filter { marker -> ids.contains(marker.getIdentifier()).not() }
            .forEach { marker ->
                dataSource.remove(marker)
                markers.remove(marker)
            }
        appendMarkers(list)
        replaceMarkers(list)
    }

    private fun replaceMarkers(list: List<TypedMarker>) {
        // Any difference in identifier order, for example a, b against b, a, rebuilds the whole
        // data source through populate.
        if (markers.map { marker -> marker.getIdentifier() } != list.map { marker -> marker.getIdentifier() }) {
            populate(list)
            return
        }
        // zip pairs entries by index. Only pairs of the same marker whose state differs are replaced.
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
        val first: TypedMarker,
        val second: TypedMarker
    ) {
        /**
         * Identifiers already match here, so a pair is swapped only when the type is the same and
         * isActive or subtype differs. A changed type, alone or with a state change, leaves the
         * old marker in place.
         */
        val changed: Boolean =
            first.type == second.type && when {
                first.isActive != second.isActive -> true
                first.subtype != second.subtype -> true
                else -> false
            }
    }

    companion object {
        private const val METADATA_IDENTIFIER = "identifier"
        private const val METADATA_IDENTIFIER_ARRAY = "identifier_array"
        private const val METADATA_ON_SAME_POSITION = "on_same_position"
        private const val CLICK_LOCATION_PROVIDER = "MarkClickPosition"
    }
}
