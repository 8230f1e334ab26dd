/*
 * A map layer to clear or refresh, wrapping a Layer under a tag, with a callback and a LayerScope
 * listener.
 */
package app.map

import app.map3.LayerScope
import com.rallevia.layers.Layer

interface MapLayer {

    fun clear()

    fun refresh()

    val layer: Layer

    val tag: String

    /**
     * Fallback index for any layer: -1.
     */
    val index: Int
        get() = -1

    fun setCallback(callback: (Any) -> Unit)

    fun setListener(listener: LayerScope)
}
