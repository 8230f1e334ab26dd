/*
 * Hosts the Compose screen for picking a mark's location and connects two view models:
 * MarkLocationViewModel drives the screen and MapViewModel drives the map. Each location state is
 * forwarded to the map view model as an UpdateState action. Map idle events come back as OnMapIdle
 * actions, so the fragment is the only link between the two. Location events end the flow: they
 * return the chosen coordinates as the activity result, open the app's system settings, or close
 * the activity.
 */
package eu.eldenia.features.marks.presentation.location

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.android.support.DaggerFragment
import eu.eldenia.features.map.presentation.map.MapAction
import eu.eldenia.features.map.presentation.map.MapEvent
import eu.eldenia.features.map.presentation.map.MapViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.marks.location.MarkLocationScreen
import app.marks.location.MarkLocationState
import app.permissions.ConsentFlow
import viewmodel.ViewModelFactory

class MarkLocationFragment : DaggerFragment() {

    /**
     * Both view models are built lazily from the injected factory, so they must not be touched
     * before injection has filled viewModelFactory.
     */
    private val locationViewModel: MarkLocationViewModel by viewModels { viewModelFactory }
    private val mapViewModel: MapViewModel by viewModels { viewModelFactory }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var permissionManager: ConsentFlow

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireContext().run {
        ComposeView(this).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, rather
            // than when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MarkLocationScreen(
                    locationViewModel,
                    { locationViewModel.onAction(MarkLocationAction.OnBackClicked) },
                    {
                        // The consent request suspends, so it runs in a coroutine, and that
                        // coroutine's own scope is passed as the second argument. Whatever result
                        // comes back is passed on unchanged as permissionResult.
                        lifecycleScope.launch {
                            val fix = permissionManager.requestConsent(
                                requireActivity(),
                                this
                            )

                            locationViewModel.onAction(
                                MarkLocationAction.OnCenterPositionClicked(
                                    permissionResult = fix
                                )
                            )
                        }
                    },
                    { locationViewModel.onAction(MarkLocationAction.OnMarkClicked(it)) },
                    { locationViewModel.onAction(MarkLocationAction.OnMarkLongPressed(it)) },
                    { locationViewModel.onAction(MarkLocationAction.OnConfirmClicked) }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before Init is sent. They start collecting once the view
        // reaches STARTED.
        observeState()

        // With no arguments, Init is never sent. Arguments are only guaranteed when the
        // fragment is built through newInstance.
        val markId = arguments?.getString(KEY_ID) ?: return
        // getBoolean reads an absent key as false, so once arguments are present this line always
        // yields a value.
        val editMode = arguments?.getBoolean(KEY_EDIT_MODE) ?: return

        // This runs on every onViewCreated, so a view that is recreated with the same fragment
        // sends Init again.
        locationViewModel.onAction(MarkLocationAction.Init(markId, editMode))
    }

    private fun observeState() {
        // Observe state updates
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and starts a
            // fresh collection each time it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted location state produces exactly one UpdateState action on the map
                // view model.
                locationViewModel.stateFlow.collect(MapStateCollector(this@MarkLocationFragment))
            }
        }

        // Observe mark location events
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                locationViewModel.eventFlow.collect(
                    LocationEventCollector(this@MarkLocationFragment)
                )
            }
        }

        // Observe map events
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Map events flow back into the location view model, which closes the loop that
                // starts with the state collector.
                mapViewModel.eventFlow.collect(MapEventCollector(this@MarkLocationFragment))
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme with this app's package name makes the settings screen open on this
        // app's details page.
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    private fun returnLocation(latitude: Double, longitude: Double) {
        // The result goes to the hosting activity, so whoever started that activity receives
        // RESULT_OK with the coordinates under the two result keys.
        requireActivity().apply {
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra(KEY_RESULT_LATITUDE, latitude)
                    putExtra(KEY_RESULT_LONGITUDE, longitude)
                }
            )
        }

        requireActivity().finish()
    }

    companion object {
        private const val KEY_ID = "__mark_id_key__"
        private const val KEY_EDIT_MODE = "__is_in_edit_mode_key__"
        private const val KEY_RESULT_LATITUDE = "__location_select_result_latitude__"
        private const val KEY_RESULT_LONGITUDE = "__location_select_result_longitude__"

        /**
         * Callers use this factory to pass the id and edit mode that onViewCreated needs before it
         * sends Init.
         */
        fun newInstance(id: String, editMode: Boolean) = MarkLocationFragment().apply {
            arguments = bundleOf(
                KEY_ID to id,
                KEY_EDIT_MODE to editMode
            )
        }
    }

    /**
     * Each collector is a small named FlowCollector that holds the fragment and hands every
     * emitted value to one of the fragment's private suspend handlers.
     */
    private class MapStateCollector(private val fragment: MarkLocationFragment) :
        FlowCollector<MarkLocationState> {
        override suspend fun emit(value: MarkLocationState) = fragment.handleState(value)
    }

    private suspend fun handleState(state: MarkLocationState) {
        mapViewModel.onAction(
            MapAction.UpdateState(state.mapState)
        )
    }

    private class MapEventCollector(private val fragment: MarkLocationFragment) :
        FlowCollector<MapEvent> {
        override suspend fun emit(value: MapEvent) = fragment.handleMapEvent(value)
    }

    private suspend fun handleMapEvent(event: MapEvent) {
        // Only OnMapIdle is forwarded, with its focus position, zoom and rotation. Every other
        // MapEvent is dropped.
        when (event) {
            // Pass through call
            is MapEvent.OnMapIdle -> {
                locationViewModel.onAction(
                    MarkLocationAction.OnMapIdle(
                        event.focusPos,
                        event.zoomLevel,
                        event.rotation
                    )
                )
            }

            else -> {}
        }
    }

    private class LocationEventCollector(private val fragment: MarkLocationFragment) :
        FlowCollector<MarkLocationEvent> {
        override suspend fun emit(value: MarkLocationEvent) = fragment.handleLocationEvent(value)
    }

    private suspend fun handleLocationEvent(event: MarkLocationEvent) {
        // SetLocationResult and Close both finish the activity. OpenAppSettings leaves the
        // activity open, so the screen is still there when the user comes back from settings.
        when (event) {
            is MarkLocationEvent.SetLocationResult ->
                returnLocation(event.latitude, event.longitude)

            is MarkLocationEvent.OpenAppSettings -> openAppSettings()

            is MarkLocationEvent.Close -> requireActivity().finish()
        }
    }
}
