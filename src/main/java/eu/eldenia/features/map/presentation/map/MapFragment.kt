/*
 * Hosts an injected map view and links it to a view model shared across the activity. On view
 * creation it registers a listener, hides the watermark, adds the map view to the container and
 * starts applying view model state while the view is resumed. Map clicks, map interactions,
 * stability callbacks and typed layer click events become MapAction values sent through onAction.
 * lastPos is kept between stability callbacks to skip repeats, and the map view is detached when
 * the view is destroyed.
 */
package eu.eldenia.features.map.presentation.map

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.rallevia.core.MapPos
import com.rallevia.ui.MapClickInfo
import com.rallevia.ui.MapEventListener
import com.rallevia.ui.MapInteractionInfo
import dagger.android.support.DaggerFragment
import eu.eldenia.features.map.R
import app.ui.binding2.FrameLayoutBinding as FragmentMapBinding
import map.events.MapClickEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.map.CartoMapView
import viewbinding.viewBinding
import viewmodel.ViewModelFactory

class MapFragment : DaggerFragment(R.layout.fragment_map) {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * The view model is scoped to the activity, so its state outlives this fragment's view. The
     * factory lambda reads the injected field when the view model is first accessed.
     */
    private val viewModel: MapViewModel by activityViewModels { viewModelFactory }

    private val binding by viewBinding(FragmentMapBinding::bind)

    /**
     * Injected rather than inflated. It is put into the layout container in onViewCreated and
     * detached in onDestroyView.
     */
    @Inject
    lateinit var mapView: CartoMapView

    /**
     * Starts as null, so the first stable event is always reported: a null y never equals a real
     * coordinate.
     */
    private var lastPos: MapPos? = null

    private fun startCollecting() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least RESUMED. It is cancelled on pause
            // and restarted on resume, and each restart applies the current state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.stateFlow
                    .collect {
                        mapView.applyState(it)
                    }
            }
        }
    }

    private val mapListener = object : MapEventListener() {

        override fun onMapClicked(info: MapClickInfo?) {
            super.onMapClicked(info)
            info?.let {
                val location = Location("MapClick")
                // Converts from the base projection to WGS84. Here y is latitude and x is
                // longitude.
                val selectedPosition = mapView.options.baseProjection.toWgs84(it.clickPos)
                location.latitude = selectedPosition.y
                location.longitude = selectedPosition.x

                viewModel.onAction(
                    MapAction.OnMapClicked(location)
                )
            }
        }

        override fun onMapInteraction(info: MapInteractionInfo?) {
            super.onMapInteraction(info)
            // Sent on every interaction callback without deduplication, using the live focus, zoom
            // and rotation.
            viewModel.onAction(
                MapAction.OnMapMoved(
                    focusPos = currentFocusPos,
                    zoomLevel = mapView.zoom,
                    rotation = mapView.mapRotation,
                )
            )
        }

        override fun onMapStable() {
            super.onMapStable()
            // Report only when the focus position changed since the last stable event
            if (lastPos?.y != currentFocusPos.y || lastPos?.x != currentFocusPos.x) {
                viewModel.onAction(
                    MapAction.OnMapStable(
                        focusPos = currentFocusPos,
                        zoomLevel = mapView.zoom,
                        rotation = mapView.mapRotation,
                    )
                )
                // Stored only after sending. For example, two stable events at the same focus send
                // one action.
                lastPos = currentFocusPos

            }
        }

    }

    private fun registerMapListener() {
        mapView.setEventListener(mapListener, eventHandler)
    }

    private val currentFocusPos: MapPos
        get() {
            return mapView.focusPos
        }

    /**
     * Receives untyped events. Types not matched fall to else and are dropped. The three layer
     * click types share OnLayerEventInvoked and carry the original event.
     */
    private val eventHandler: (Any) -> Unit = { type ->
        val action = when (type) {
            is MapClickEvent.OnLocationMarkerClick -> MapAction.OnMarkClicked(
                id = type.id,
                location = type.location
            )

            is MapClickEvent.OnPointsGroupClick -> MapAction.OnClusterClicked(
                position = type.position,
                idList = type.idList,
                isOnSamePosition = type.expanded,
            )

            is MapClickEvent.OnVectorTileClick,
            is MapClickEvent.OnVectorElementClick,
            is MapClickEvent.OnBathymetryPolygonClick -> MapAction.OnLayerEventInvoked(
                event = type,
            )

            is MapClickEvent.OnDroneMissionPointClick -> MapAction.OnDroneMissionPointClick(
                pointIndex = type.pointIndex,
            )

            is MapClickEvent.OnWelmeNoHomePointClick -> MapAction.OnWelmeNoHomePointClick

            else -> null
        }
        action?.let { viewModel.onAction(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerMapListener()
        // A null bitmap and a zero scale together hide the watermark.
        mapView.options.watermarkBitmap = null
        mapView.options.watermarkScale = 0f
        binding.container.addView(mapView)
        // Started after the view is added, so state is applied to a map view that is already in
        // the container.
        startCollecting()
    }

    override fun onDestroyView() {
        // mapView belongs to the fragment and outlives its view, and the next onViewCreated adds
        // it to a new container.
        mapView.detach()
        super.onDestroyView()
    }

}
