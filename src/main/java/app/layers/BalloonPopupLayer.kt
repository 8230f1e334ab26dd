/*
 * Shows at most one balloon popup, driven by selection states, and reports single clicks on its
 * elements to a callback. The click listener is installed once in init and reads clickCallback at
 * click time. So setCallback only stores the function, and clear only drops it, while the listener
 * itself stays attached.
 */
package app.layers

import app.carto.util.VariantConverter
import app.map.MapLayer
import app.map.element.SelectionState
import app.map3.LayerScope
import functions.OneArgFunction
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.ui.ClickType
import com.rallevia.ui.VectorElementClickInfo
import map.events.MapClickEvent

class BalloonPopupLayer(projection: Projection) : MapLayer {

    private var clickCallback: OneArgFunction<Any, Unit>? = null
    private val dataSource = LocalVectorDataSource(projection)

    override val layer =
        VectorLayer(dataSource)

    private val clickListener = object : VectorElementEventListener() {
        override fun onVectorElementClicked(info: VectorElementClickInfo?): Boolean {
            if (info == null) return super.onVectorElementClicked(null)
            return when (info.clickType) {
                ClickType.CLICK_TYPE_SINGLE -> {
                    // Builds the event from the click position and the element's metadata. The
                    // metadata is converted to a map, and entries with null values are dropped.
                    // For example, {title=A, note=null} becomes {title=A}.
                    clickCallback?.invoke(
                        MapClickEvent.OnVectorElementClick(
                            clickPos = info.clickPos,
                            properties = VariantConverter.variantMapToMap(info.vectorElement.metaData)
                                .entries.mapNotNull { (key, value) -> value?.let { key as Any to it } }.toMap()
                        )
                    )
                    // Returning true marks the single click as handled. Other click types fall
                    // through to the base listener.
                    true
                }
                else -> super.onVectorElementClicked(info)
            }
        }
    }

    init {
        layer.setVectorElementEventListener(clickListener)
    }

    override fun setListener(data: LayerScope) {
        if (data is SelectionState.PopupSelected) {
            // Clearing first keeps the source at one popup when a new selection replaces an
            // earlier one. Any other selection state leaves the content as it is.
            dataSource.clear()
            dataSource.add(data.popup)
        }
        if (data is SelectionState.NoneSelected) {
            dataSource.clear()
        }
    }

    override val tag: String
        get() = "BalloonPopupLayer"

    override fun refresh() {}

    override fun setCallback(callback: OneArgFunction<Any, Unit>) {
        clickCallback = callback
    }

    override fun clear() {
        clickCallback = null
        dataSource.clear()
    }

    companion object
}
