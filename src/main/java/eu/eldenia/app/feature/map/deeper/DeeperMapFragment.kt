/*
 * Hosts a shared map view inside a fragment and connects it to an activity-scoped view model in
 * both directions. Screen touches, taps, double taps, layer clicks and the map settling become
 * DeeperMapAction values that go through dispatch to the view model. Each event the view model
 * emits is sent back to the map as data, a focus move, a zoom or a new layer set. mapView and
 * factory are assigned from outside and must be set before the view is created, because
 * onViewCreated attaches the map and installs its listeners without checking.
 */
package eu.eldenia.app.feature.map.deeper

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.rallevia.core.MapPos
import com.rallevia.ui.ClickType as MapClickType
import eu.eldenia.map.ClickType
import com.rallevia.ui.MapClickInfo
import com.rallevia.ui.MapEventListener
import eu.eldenia.map.EventData
import eu.eldenia.map.MapAction
import eu.eldenia.map.MapView2
import eu.eldenia.app.AppIds
import eu.eldenia.app.feature.map.data.DeeperMapData
import app.fragment.BaseFragment
import viewmodel.ViewModelFactory
import arch.mvi.state.lifecycle.observeState

class DeeperMapFragment : BaseFragment() {

    /**
     * Read lazily by the activityViewModels delegate the first time viewModel is accessed, so it
     * must be assigned before then.
     */
    internal lateinit var factory: ViewModelFactory

    /**
     * Scoped to the host activity, so any fragment of that activity asking for it gets the same
     * instance and its state outlives this fragment's view.
     */
    private val viewModel: DeeperMapViewModel by activityViewModels { factory }

    lateinit var mapView: MapView2

    override val layoutRes: Int = eu.eldenia.fishdeeper.R.layout.deeper_map_fragment

    /**
     * Handed to every layer controller in setLayers, so a click inside any layer reaches the view
     * model as a MapClick action.
     */
    private val listener: (ClickType) -> Unit = { type ->
        dispatch(DeeperMapAction.MapClick(type))
    }

    /**
     * Returns 0 instead of throwing while mapView has not been assigned; height and focusPosition
     * follow the same rule, with focusPosition giving null.
     */
    internal val width: Int get() = if (this::mapView.isInitialized) mapView.width else 0
    internal val height: Int get() = if (this::mapView.isInitialized) mapView.height else 0
    /**
     * Converts the map's focus point from its base projection to WGS84 coordinates through
     * toWgs84.
     */
    internal val focusPosition: MapPos?
        get() = if (this::mapView.isInitialized) mapView.options.baseProjection.toWgs84(mapView.focusPos) else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents()
        setClickListeners()
        requireView().requireViewById<InterceptIgnoreTouchFrameLayout>(AppIds.ViewIds.mapContainer).setScreenTouchListener {
            dispatch(DeeperMapAction.OnScreenTouched)
        }
        // Index 0 puts the map beneath any other children of the container, so overlays in the
        // layout are drawn above it.
        requireView().requireViewById<InterceptIgnoreTouchFrameLayout>(AppIds.ViewIds.mapContainer).addView(mapView, 0)
        // A missing arguments bundle counts as allowing marker clicks, the same default
        // newInstance uses.
        val allowMarkersClick = arguments?.getBoolean(ALLOW_MARKERS_CLICK) ?: true
        viewModel.handleAction(DeeperMapAction.ChangeDefaultState(allowMarkersClick))
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleAction(DeeperMapAction.OnViewResumed)
    }

    override fun onDestroyView() {
        // The listener is removed first so the map stops dispatching once the view is gone. The
        // view is also taken out of the container because the same mapView instance is reused and
        // a view with a parent cannot be added to a new container.
        mapView.setMapClickListener(null)
        requireView().requireViewById<InterceptIgnoreTouchFrameLayout>(AppIds.ViewIds.mapContainer).removeView(mapView)
        super.onDestroyView()
    }

    private fun setClickListeners() {
        mapView.setMapClickListener(object : MapEventListener() {
            override fun onMapClicked(mapClickInfo: MapClickInfo?) {
                // A null click info is ignored.
                mapClickInfo?.let {
                    super.onMapClicked(mapClickInfo)
                    // A double tap sends DoubleMapTap with the tap position and then MapTap as
                    // well, so it yields two actions, while a single tap yields only MapTap.
                    if (it.clickType == MapClickType.CLICK_TYPE_DOUBLE) {
                        dispatch(DeeperMapAction.DoubleMapTap(mapClickInfo.clickPos))
                    }
                    dispatch(DeeperMapAction.MapTap)
                }
            }

            override fun onMapStable() {
                // Sent when the map stops moving, carrying its focus position at that moment.
                dispatch(DeeperMapAction.DidStopMoving(mapView.focusPos))
            }
        })
    }

    private fun observeEvents() {
        observeState(viewModel) {
            // Most events pass their payload straight to setData. Only SetLayers, TrackPosition,
            // Zoom and ZoomToFitBounds go through their own handlers.
            when (val event = it.content) {
                is DeeperMapEvent.SetLayers -> setLayers(event.mapData)
                is DeeperMapEvent.BuildDynamicPolygons -> mapView.setData(event.mapData)
                is DeeperMapEvent.BuildStaticPolygons -> mapView.setData(event.mapData)
                is DeeperMapEvent.UpdateDeeperPosition -> mapView.setData(event.mapData)
                is DeeperMapEvent.UpdateBoatPosition -> mapView.setData(event.mapData)
                is DeeperMapEvent.UpdateHumanPosition -> mapView.setData(event.mapData)
                is DeeperMapEvent.UpdateAccuracyCirclePosition -> mapView.setData(event.mapData)
                is DeeperMapEvent.BuildTravelLine -> mapView.setData(event.mapData)
                is DeeperMapEvent.BuildIceHoles -> mapView.setData(event.mapData)
                is DeeperMapEvent.SetActivePrireTia -> mapView.setData(event.mapData)
                is DeeperMapEvent.BuildMarks -> mapView.setData(event.mapData)
                is DeeperMapEvent.ActivateMark -> mapView.setData(event.mapData)
                is DeeperMapEvent.DeactivateMark -> mapView.setData(event.mapData)
                is DeeperMapEvent.RemoveMark -> mapView.setData(event.mapData)
                is DeeperMapEvent.EnablePersonalBathymetry -> mapView.setData(event.mapData)
                is DeeperMapEvent.DisablePersonalBathymetry -> mapView.setData(event.mapData)
                is DeeperMapEvent.EnableGlobalBathymetry -> mapView.setData(event.mapData)
                is DeeperMapEvent.DisableGlobalBathymetry -> mapView.setData(event.mapData)
                is DeeperMapEvent.ChangeGlobalBathymetryStyle -> mapView.setData(event.mapData)
                is DeeperMapEvent.TrackPosition -> setFocusPos(event.mapData)
                is DeeperMapEvent.Zoom -> zoom(event.mapData)
                is DeeperMapEvent.ZoomToFitBounds -> zoomToFitBounds(event.mapData)
                is DeeperMapEvent.DepthPopup -> mapView.setData(event.mapData)
                is DeeperMapEvent.ToggleHumanIconVisibility -> mapView.setData(event.mapData)
            }
        }
    }

    private fun setFocusPos(eventData: EventData) {
        // A payload of any other type is silently ignored, and the same holds in zoom and
        // zoomToFitBounds.
        if (eventData is DeeperMapData.TrackPosition) {
            mapView.setFocusPos(eventData.mapPos, eventData.durationInSeconds)
        }
    }

    /**
     * Zoom carries one of three payloads: a relative delta, an absolute level, or a focus move
     * followed by an absolute level with the same duration.
     */
    private fun zoom(eventData: EventData) {
        if (eventData is DeeperMapData.Zoom) {
            mapView.zoom(eventData.delta, eventData.mapPos, eventData.duration)
        } else if (eventData is DeeperMapData.SetZoom) {
            mapView.setZoom(eventData.level, eventData.mapPos, eventData.duration)
        } else if (eventData is DeeperMapData.FocusWithZoom) {
            mapView.setFocusPos(eventData.mapPos, eventData.duration)
            mapView.setZoom(eventData.level, eventData.duration)
        }
    }

    private fun zoomToFitBounds(eventData: EventData) {
        if (eventData is DeeperMapData.ZoomToBounds) {
            mapView.moveToFitBounds(
                eventData.bounds,
                eventData.screenBounds,
                true,
                eventData.duration
            )
        }
    }

    private fun setLayers(eventData: EventData) {
        // Old layers are cleared first, so a repeated SetLayers replaces the set rather than
        // stacking on it.
        mapView.clearLayers()
        // Unlike the other handlers, this cast throws a ClassCastException if the payload is not
        // MapLayers.
        val layerControllers = (eventData as DeeperMapData.MapLayers).layerControllers
        layerControllers.forEach {
            it.setMapListenerCallback(listener)
        }
        mapView.setLayers(layerControllers)
    }

    private fun dispatch(action: MapAction) {
        viewModel.handleAction(action)
    }

    override fun onDestroy() {
        // Layers are cleared again here because the map instance outlives the fragment's view.
        mapView.clearLayers()
        super.onDestroy()
    }

    companion object {
        /**
         * Key shared by newInstance, which writes it, and onViewCreated, which reads it.
         */
        private const val ALLOW_MARKERS_CLICK = "AllowMarkersClick"

        fun newInstance(allowMarkersClick: Boolean = true): DeeperMapFragment {
            return DeeperMapFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ALLOW_MARKERS_CLICK, allowMarkersClick)
                }
            }
        }
    }
}
