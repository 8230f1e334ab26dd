/*
 * Builds a CartoMapView from a context, base layer and projection through a companion function, so
 * callers need no factory instance.
 */
package app.marks.location

import android.content.Context
import app.map.CartoMapView
import com.rallevia.layers.Layer
import com.rallevia.projections.Projection

abstract class MapLayerFactory {
    companion object {
        fun createMapLayer(
            context: Context,
            baseLayer: Layer,
            projection: Projection
        ) = CartoMapView(context, baseLayer, projection)
    }
}
