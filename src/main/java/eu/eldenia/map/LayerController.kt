package eu.eldenia.map

import com.rallevia.layers.Layer

/**
 * One layer of the map and what drives it: the data of map events, and a callback for the clicks
 * on its elements.
 */
interface LayerController {
    val layer: Layer

    fun setData(data: EventData)

    fun add()

    fun clear()

    fun setMapListenerCallback(callback: (ClickType) -> Unit)
}
