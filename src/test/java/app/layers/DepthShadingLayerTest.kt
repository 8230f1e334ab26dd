package app.layers

import app.map.element.NoShading
import app.map.element.Shading
import com.rallevia.datasources.TileDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The depth shading follows the map's zoom as the map view hands it on (a Shading event a state):
 * faint when zoomed out, full when zoomed in, and untouched by other layer events.
 */
class DepthShadingLayerTest {

    @Test
    fun shadingOpacityFollowsTheZoom() {
        val layer = DepthShadingLayer(TileDataSource())

        layer.setListener(Shading(13f))
        val zoomedOut = layer.opacity
        layer.setListener(Shading(19.5f))
        val zoomedIn = layer.opacity
        layer.setListener(NoShading.INSTANCE)

        assertTrue(zoomedOut < zoomedIn)
        assertEquals(1f, zoomedIn, 0f)
        assertEquals(zoomedIn, layer.opacity, 0f)
        assertEquals(2, layer.index)
    }
}
