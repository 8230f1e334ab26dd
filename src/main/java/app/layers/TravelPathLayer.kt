/*
 * Displays a single travel path line and swaps it whenever an update with a new id arrives. Clicks
 * on it are not consumed.
 */
package app.layers

import app.map.MapLayer
import app.map.element.LineWithId
import app.map3.LayerScope
import functions.OneArgFunction
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.ui.VectorElementClickInfo

class TravelPathLayer(projection: Projection) : MapLayer {

    private val dataSource = LocalVectorDataSource(projection)

    override val layer =
        VectorLayer(dataSource)

    /**
     * Id of the line now shown, where 0 means none. An update with id 0 is therefore ignored until
     * another id has been seen.
     */
    private var lastId = 0L

    private val clickListener = NoOpClickListener()

    override val tag: String
        get() = "TravelPathLayer"

    override fun setListener(data: LayerScope) {
        if (data is LineWithId) {
            when {
                // For example, id 5 with a line replaces the content and stores 5, and a repeat of
                // id 5 is skipped. Then id 6 with a null line calls clear, which resets lastId to
                // 0.
                data.id != lastId -> {
                    if (data.line != null) {
                        lastId = data.id
                        dataSource.clear()
                        dataSource.add(data.line)
                    } else {
                        clear()
                    }
                }
            }
        }
    }

    override fun setCallback(callback: OneArgFunction<Any, Unit>) {
        // The callback is ignored, and the listener always returns false.
        layer?.setVectorElementEventListener(clickListener)
    }

    override fun refresh() {}

    override fun clear() {
        lastId = 0L
        dataSource.clear()
    }

    private class NoOpClickListener : VectorElementEventListener() {
        override fun onVectorElementClicked(clickInfo: VectorElementClickInfo?): Boolean {
            return false
        }
    }

    companion object
}
