/*
 * Turns several flows into one `DeveloperOverlayState` for the developer overlay: interactor data,
 * the phone's location and an overlay visibility flag. Construction starts three coroutines in
 * `viewModelScope`, one per source, and they run until the view model is cleared. Each coroutine
 * writes only its own fields, through `copy` inside `MutableStateFlow.update`. Because `update`
 * retries when another writer changed the value in between, concurrent writers do not overwrite
 * each other's fields. Observers read the result only through the read-only `stateFlow`.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayDataInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayVisibilityInteractor
import java.text.DecimalFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.location5.LocationSource

internal class DeveloperOverlayViewModel(
    private val observeDeveloperOverlayData: ObserveDeveloperOverlayDataInteractor,
    private val observeDeveloperOverlayVisibility: ObserveDeveloperOverlayVisibilityInteractor,
    private val phoneLocationProvider: LocationSource,
) : ViewModel() {

    /**
     * The overlay starts visible, and the visibility flow's first emission replaces that value.
     */
    private val _stateFlow = MutableStateFlow(DeveloperOverlayState(visible = true))

    internal val stateFlow = _stateFlow.asStateFlow()

    /**
     * Each call only launches a coroutine and returns, so this order does not decide which source
     * writes to the state first.
     */
    init {
        observeDeveloperData()
        observePhoneLocation()
        observeVisibility()
    }

    private fun observeDeveloperData() {
        viewModelScope.launch {
            // The collecting coroutine's scope is handed to the interactor. Each handled data
            // subtype goes to its matching `setViewState` overload, and any other subtype is
            // dropped.
            observeDeveloperOverlayData(this).collect { result ->
                when (result) {
                    is DeveloperOverlayData.PhoneAccuracy -> setViewState(result)
                    is DeveloperOverlayData.SonarData -> setViewState(result)
                    is DeveloperOverlayData.DistanceToSonarData -> setViewState(result)
                    is DeveloperOverlayData.ConnectionRssiData -> setViewState(result)
                    is DeveloperOverlayData.MapData -> setViewState(result)
                    else -> Unit
                }
            }
        }
    }

    /**
     * This shares `mapZoomLevel` with `MapData` emissions, so the most recent write wins. For
     * example, a zoom of 14.5 set here stays until the next `MapData` arrives.
     */
    internal fun onZoomLevelChanged(zoomLevel: Float) {
        viewModelScope.launch {
            _stateFlow.update { state ->
                state.copy(
                    mapZoomLevel = zoomLevel
                )
            }
        }
    }


    private fun observePhoneLocation() {

        // This formatter is created once per view model and is only used inside the single
        // collecting coroutine below. The fraction settings give at least 2 and at most 6 fraction
        // digits, so 52.1 becomes "52.10" and 4.123456789 becomes "4.123457". The default locale
        // chooses the decimal separator.
        val numberFormat = DecimalFormat()
        numberFormat.minimumFractionDigits = 2
        numberFormat.maximumFractionDigits = 6
        numberFormat.minimumIntegerDigits = 1
        // A maximum of three integer digits covers longitudes up to 180, and because the grouping
        // size is three, no grouping separator appears.
        numberFormat.maximumIntegerDigits = 3

        viewModelScope.launch {
            phoneLocationProvider.source
                .map { location ->
                    val latitude = numberFormat.format(location.latitude)
                    // The text is built as "latitude, longitude", for example "52.10, -0.50".
                    val longitude = numberFormat.format(location.longitude)
                    "$latitude, $longitude"
                }.collectLatest { mapped ->
                    _stateFlow.update { state ->
                        state.copy(
                            phoneLocationValue = mapped,
                        )
                    }
                }
        }
    }

    private fun observeVisibility() {
        viewModelScope.launch {
            // Only `visible` changes here. Each emission overrides the initial `true`.
            observeDeveloperOverlayVisibility().collectLatest { isVisible ->
                _stateFlow.update { state ->
                    state.copy(
                        visible = isVisible
                    )
                }
            }
        }
    }

    private fun setViewState(response: DeveloperOverlayData.PhoneAccuracy) {
        _stateFlow.update { state ->
            state.copy(
                phoneAccuracyValue = response.value,
                phoneLocationVisible = response.isVisible
            )
        }
    }

    /**
     * The GPS status is stored as its enum constant name, not as the enum itself.
     */
    private fun setViewState(response: DeveloperOverlayData.SonarData) {
        _stateFlow.update { state ->
            state.copy(
                sonarDataVisible = response.isVisible,
                sonarHDoPValue = response.hdop,
                sonarLocationStatus = response.gpsStatus.name
            )
        }
    }

    /**
     * The buffer sizes, average speeds and accuracy all come from the same emission, so they
     * change together.
     */
    private fun setViewState(response: DeveloperOverlayData.DistanceToSonarData) {
        _stateFlow.update { state ->
            state.copy(
                distanceToSonarVisible = response.isVisible,
                phoneBufferSize = response.phoneCoordinatesBufferSize,
                sonarBufferSize = response.sonarCoordinatesBufferSize,
                phoneAverageSpeed = response.phoneAverageSpeed,
                sonarAverageSpeed = response.sonarAverageSpeed,
                averagePhoneLocationAccuracy = response.averagePhoneLocationAccuracy
            )
        }
    }

    /**
     * Besides the value, the color comes from the interactor's emission rather than being derived
     * here.
     */
    private fun setViewState(response: DeveloperOverlayData.ConnectionRssiData) {
        _stateFlow.update { state ->
            state.copy(
                connectionRssiVisible = response.isVisible,
                connectionRssiValue = response.value,
                connectionRssiColor = response.color
            )
        }
    }

    private fun setViewState(response: DeveloperOverlayData.MapData) {
        _stateFlow.update { state ->
            state.copy(
                mapDataVisible = response.isVisible,
                mapZoomLevel = response.zoomLevel
            )
        }
    }
}
