/*
 * Decides where the weather section starts. On view creation the fragment asks for location
 * consent and passes the outcome to the view model. The view model answers with an event that
 * picks the weather screen or the places screen. Events are collected only while the view is at
 * least started, and each navigation waits until the fragment is resumed.
 */
package eu.eldenia.app.feature.weather

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.fragment.BaseFragment
import app.permissions.ConsentFlow
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.launch
import logging.Logger
import runtime.DataResult
import viewmodel.ViewModelFactory

class WeatherNavigationFragment : BaseFragment() {

    /**
     * Must be set before the view model is first read, or the lateinit access throws.
     */
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Must be set before onViewCreated runs requestLocationPermission.
     */
    internal lateinit var permissionManager: ConsentFlow

    override val layoutRes: Int = R.layout.fragment_weather_navigation

    /**
     * Lazy, so viewModelFactory is read only on first access.
     */
    private val viewModel: WeatherNavigationViewModel by viewModels { viewModelFactory }

    private fun navigateToDirection(@IdRes direction: Int) = lifecycleScope.launchWhenResumed {
        findNavController().navigate(direction)
    }

    private fun requestLocationPermission() = lifecycleScope.launchWhenResumed {
        Logger.log("requestLocationPermission() called")
        // Any result other than Success, including a failure, is reported as a denial.
        when (permissionManager.requestConsent(requireActivity(), this)) {
            is DataResult.Success -> viewModel.dispatch(WeatherNavigationEvent.LocationPermissionGranted)
            else -> viewModel.dispatch(WeatherNavigationEvent.LocationPermissionDenied)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. Because eventFlow has no
            // replay, events emitted while stopped are not delivered.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect {
                    when (it) {
                        is OpenWeather -> navigateToDirection(R.id.action_placeholder_to_weatherFragment)
                        is OpenPlaces -> navigateToDirection(R.id.action_placeholder_to_placesFragment)
                    }
                }
            }
        }
        requestLocationPermission()
    }
}
