package app.layers

import androidx.core.content.ContextCompat
import app.map.element.Boat
import app.map.element.PositionsElement
import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.EPSG4326
import com.rallevia.styles.BillboardOrientation
import com.rallevia.vectorelements.Marker
import com.rallevia.vectorelements.Polygon
import eu.eldenia.app.feature.map.style.MapStyleProviderImpl
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The map's layers hand their elements and styles to the map engine (its stand-in keeps them): the
 * boat's marker, read back from its layer's data source, stands where the boat is, with the style
 * the app's style provider built for it, and hides when the boat has no position; the accuracy
 * circle keeps its style's colour and outline.
 */
@RunWith(RobolectricTestRunner::class)
class BoatLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val styles = MapStyleProviderImpl(context)

    @Test
    fun boatMarkerStandsAtTheBoatsPositionWithItsStyle() {
        val boatLayer = BoatLayer(EPSG4326(), styles)
        boatLayer.refresh()
        boatLayer.setListener(Boat(MapPos(25.27, 54.68), 90))

        val elements = ((boatLayer.layer as VectorLayer).dataSource as LocalVectorDataSource).all
        assertEquals(2L, elements.size())
        val boat = elements.get(1) as Marker
        assertTrue(boat.isVisible)
        assertEquals(MapPos(25.27, 54.68), boat.geometry.centerPos)
        assertEquals(90f, boat.rotation, 0f)
        assertEquals(28f, boat.style.size, 0f)
        assertEquals(7, boat.style.placementPriority)
        assertEquals(BillboardOrientation.BILLBOARD_ORIENTATION_GROUND, boat.style.orientationMode)
        assertEquals("app.marker.HiddenMarker", boat.getMetaDataElement("markerType").string)

        boatLayer.setListener(Boat(null, 0))
        assertFalse(boat.isVisible)

        val circleLayer = AccuracyCircleLayer(EPSG4326(), styles)
        circleLayer.refresh()
        circleLayer.setListener(PositionsElement(MapPosVector().apply { add(MapPos(1.0, 2.0)) }))
        val circle = (circleLayer.layer.dataSource as LocalVectorDataSource).all.get(0) as Polygon
        assertEquals(ContextCompat.getColor(context, R.color.accuracy_outline_color), circle.style.color.argb)
        assertEquals(0.5f, circle.style.lineStyle.width, 0f)
    }
}
