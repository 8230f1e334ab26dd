/*
 * Computes axis-aligned bounds of interleaved 2D vertex data.
 */
package app.render.gl

import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

abstract class BoundedVertexSource : VertexSource() {
    final override val componentCount: Int = 2 // x and y

    fun computeBounds(bounds: RectF) {
        var xmin = Float.MAX_VALUE
        var xmax = -Float.MAX_VALUE
        var ymin = Float.MAX_VALUE
        var ymax = -Float.MAX_VALUE
        val buffer = vertexBuffer
        var i = 0
        while (buffer.hasRemaining()) {
            val value = buffer.get()
            // Even indices are x values and odd indices are y values.
            if (i++ % 2 == 0) {
                xmin = min(xmin, value);
                xmax = max(xmax, value);
            } else {
                ymax = max(ymax, value);
                ymin = min(ymin, value);
            }
        }

        // Rewinding returns the position to zero so that later draws can read the buffer again.
        buffer.rewind()
        // The top edge gets ymax and the bottom edge gets ymin. An empty buffer leaves the
        // ±Float.MAX_VALUE sentinels in place.
        bounds.set(xmin, ymax, xmax, ymin)
    }
}
