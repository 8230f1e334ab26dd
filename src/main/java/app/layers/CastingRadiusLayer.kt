/*
 * Draws casting radius polygons and their labels in one local vector layer, driven by
 * RadiusVectorsState updates. onCastingEvent() picks the first non-empty vector list.
 * updateFromItems() skips work when the first item's start point and label are unchanged.
 * Otherwise new polygons and texts are staged in elements, then moved into the data source by
 * rebuildLayer(). lastPosition and lastLabel form the shared change check that clear() resets.
 */
package app.layers

import app.map.CastingLevel
import app.map.CastingRadiusVector as CastingRadius
import app.map.MapLayer
import app.map.element.RadiusVectorsState
import app.map3.LayerScope
import app.map3.MarkerResourceIds
import app.map3.addAllCatching
import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.styles.PolygonStyle
import com.rallevia.ui.VectorElementClickInfo
import com.rallevia.vectorelements.Polygon
import com.rallevia.vectorelements.Text
import com.rallevia.vectorelements.VectorElementVector
import map.elements.MapStyles

class CastingRadiusLayer(projection: Projection, private val styleProvider: MapStyles) : MapLayer {

    private var lastPosition: MapPos? = null
    private var lastLabel: String? = null

    /**
     * Staging list filled by the add methods and emptied by rebuildLayer(), so it holds elements
     * only during one update.
     */
    private val elements = VectorElementVector()

    override fun setListener(data: LayerScope) { when (data) {
        is RadiusVectorsState -> onCastingEvent(data)
        else -> {}
    }}

    private fun isDifferentPosition(pos: MapPos, target: MapPos?): Boolean {
        // When target is null the safe calls yield null, which never equals a coordinate, so a
        // first position always counts as different.
        return (pos.getX() != target?.getX() || pos.getY() != target?.getY())
    }

    private fun rebuildLayer() {
        // The data source is emptied first, so each rebuild replaces all earlier polygons and
        // texts instead of adding to them.
        dataSource.clear()
        dataSource.addAllCatching(elements)
        elements.clear()
    }

    private fun addPolygon(
            points: MapPosVector,
            style: PolygonStyle
    ) = Polygon(points, style).apply {
        elements.add(this)
    }

    private fun addMainRadius(item: CastingRadius, showText: Boolean, index: Int) {
        addPolygon(
                points = item.vector,
                style = styleProvider.getMainCastingRadiusStyle(MarkerResourceIds.markerId.takeIf { showText && index == 0 })
        )

        // Adds one Text per position in item.textPositions, all carrying the same textRadius label.
        item.textPositions.items.forEach {
            elements.add(Text(
                    it as MapPos,
                    styleProvider.getCastingRadiusTextStyle(MarkerResourceIds.markerId.takeIf { showText && index == 0 }),
                    item.textRadius
            ))
        }
    }

    private fun addSecondaryRadius(item: CastingRadius): Polygon {
        return addPolygon(
                points = item.vector,
                style =  styleProvider.secondaryCastingRadiusStyle
        )
    }

    private fun addCastingItem(item: CastingRadius, showText: Boolean, index: Int) {
        when(item.type) {
            CastingLevel.Main ->
                addMainRadius(item = item, showText = showText, index = index)
            CastingLevel.Secondary ->
                addSecondaryRadius(item = item)
            else -> {}
        }
    }

    private fun addCastingItems(items: List<CastingRadius>, showText: Boolean) {
        items.forEachIndexed { index: Int, item: CastingRadius ->
            addCastingItem(item = item, showText = showText, index = index)
        }
    }
    private fun updateFromItems(items: List<CastingRadius>, showText: Boolean) {
        // Example: with items [A, B] only A's first vertex and A's textRadius are compared, so a
        // change that touches only B is not redrawn.
        val position = items.first().vector[0]
        val label = items.first().textRadius
        if (isDifferentPosition(position, lastPosition) || label != lastLabel) {
            lastPosition = position
            lastLabel = label
            addCastingItems(items, showText)
            rebuildLayer()
        }
    }

    private fun onCastingEvent(state: RadiusVectorsState) {
        // The welmeNoRadiusVectors list takes precedence and shows texts with the marker id. The
        // user list is used only when that list is empty, and when both are empty the layer is
        // cleared.
        if (state.welmeNoRadiusVectors.items.isNotEmpty()) {
            updateFromItems(state.welmeNoRadiusVectors.items.filterIsInstance<CastingRadius>(), true)
        } else if (state.userRadiusVectors.items.isNotEmpty()) {
            updateFromItems(state.userRadiusVectors.items.filterIsInstance<CastingRadius>(), false)
        } else {
            clear()
        }
    }

    override fun setCallback(callback: (Any) -> Unit) {
        layer.setVectorElementEventListener(
                clickListener
        )
    }

    override fun refresh() {}

    class ElementClickListener : VectorElementEventListener() {
        override fun onVectorElementClicked(clickInfo: VectorElementClickInfo): Boolean {
            return false
        }
    }

    override fun clear() {
        // Resetting the cached position and label makes the next non-empty state redraw, even if
        // it matches what was shown before.
        lastPosition = null
        lastLabel = null
        dataSource.clear()
        elements.clear()
    }

    override val tag: String
        get() = "CastingRadiusLayer"

    private val dataSource = LocalVectorDataSource(projection)

    /**
     * Declared after dataSource because Kotlin runs property initializers from top to bottom.
     */
    override val layer = VectorLayer(dataSource)

    private val clickListener = ElementClickListener()

    companion object

}
