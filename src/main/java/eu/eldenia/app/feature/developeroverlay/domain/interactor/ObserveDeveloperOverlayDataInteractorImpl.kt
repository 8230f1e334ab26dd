/*
 * Combines developer-overlay settings with four data interactors into one shared state flow.
 * invoke stores the caller's scope and starts collecting the settings config. On each config
 * emission, a per-feature handler starts or cancels a collector job, and every job writes into the
 * same MutableStateFlow. Because of that, consumers see only the most recent value from any
 * source. invoke must run before anything else, since the handlers launch into the lateinit scope.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import app.permissions.ConsentFlow
import app.settings2.UserSettings
import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ObserveDeveloperOverlayDataInteractorImpl(
    private val appSettingsRepository: UserSettings,
    private val observePhoneAccuracy: ObservePhoneAccuracyInteractor,
    private val observeSonarData: ObserveSonarDataInteractor,
    private val observeDistanceToSonarData: ObserveDistanceToSonarDataInteractor,
    private val observeConnectionRssiInfo: ObserveConnectionRssiInfoInteractor,
    private val permissionManager: ConsentFlow
) : ObserveDeveloperOverlayDataInteractor {

    /**
     * Assigned only in invoke; the settings collector and all tracking jobs are launched as its
     * children, so cancelling it stops them all.
     */
    private lateinit var scope: CoroutineScope

    /**
     * Single slot written by the settings collector and every tracking job; being a StateFlow it
     * keeps only the newest value and skips a value equal to the current one.
     */
    private val _developerData = MutableStateFlow<DeveloperOverlayData>(DeveloperOverlayData.None)

    /**
     * Non-null while the collector runs; the null check in the handler keeps repeated enabled
     * emissions from launching a second collector.
     */
    private var phoneAccuracyTrackJob: Job? = null
    private var sonarHdopAndGpsStatusTrackJob: Job? = null
    private var distanceToSonarDataTrackJob: Job? = null
    private var rssiTrackJob: Job? = null
    /**
     * Returns a read-only view of the same backing flow on each call.
     */
    override fun invoke(scope: CoroutineScope): Flow<DeveloperOverlayData> {
        this.scope = scope
        observeDeveloperModeState()
        return _developerData.asStateFlow()
    }

    private fun handlePhoneAccuracyTrackingState(isEnabled: Boolean) {
        // Enabled with a running job matches no branch and does nothing; e.g. emissions true,
        // true, false launch once, then cancel.
        when {
            isEnabled && phoneAccuracyTrackJob == null -> {
                // Publishes a default PhoneAccuracy value before the collector's first item
                // arrives.
                _developerData.value =
                    DeveloperOverlayData.PhoneAccuracy()
                phoneAccuracyTrackJob = scope.launch {
                    observePhoneAccuracy().collect { data ->
                        _developerData.value = data
                    }
                }
            }

            !isEnabled -> {
                phoneAccuracyTrackJob?.cancel()
                phoneAccuracyTrackJob = null
                // Runs on every emission with the feature off, even when no job exists, so the
                // default value is rewritten each time.
                _developerData.value =
                    DeveloperOverlayData.PhoneAccuracy()
            }
        }
    }

    private fun handleSonarHdopTrackingState(isEnabled: Boolean) {
        when {
            isEnabled && sonarHdopAndGpsStatusTrackJob == null -> {
                _developerData.value =
                    DeveloperOverlayData.SonarData()
                sonarHdopAndGpsStatusTrackJob = scope.launch {
                    observeSonarData().collect { data ->
                        _developerData.value = data
                    }
                }
            }

            !isEnabled -> {
                sonarHdopAndGpsStatusTrackJob?.cancel()
                sonarHdopAndGpsStatusTrackJob = null
                _developerData.value =
                    DeveloperOverlayData.SonarData()
            }
        }
    }

    private fun handleDistanceToSonarTrackingState(isEnabled: Boolean) {
        when {
            isEnabled && distanceToSonarDataTrackJob == null -> {
                _developerData.value =
                    DeveloperOverlayData.DistanceToSonarData()
                distanceToSonarDataTrackJob = scope.launch {
                    observeDistanceToSonarData().collect { data ->
                        _developerData.value = data
                    }
                }
            }

            !isEnabled -> {
                distanceToSonarDataTrackJob?.cancel()
                distanceToSonarDataTrackJob = null
                _developerData.value =
                    DeveloperOverlayData.DistanceToSonarData()
            }
        }
    }

    private fun handleSonarRssiConnectionState(isEnabled: Boolean) {
        when {
            // Unlike the other three handlers, nothing is published when tracking starts; the
            // first value comes from the interactor.
            isEnabled && rssiTrackJob == null -> {
                rssiTrackJob = scope.launch {
                    observeConnectionRssiInfo().collect { data ->
                        _developerData.value = data
                    }
                }
            }

            !isEnabled -> {
                rssiTrackJob?.cancel()
                rssiTrackJob = null
                // Disabled RSSI is reported as ConnectionRssiData with isVisible false rather than
                // a default instance.
                _developerData.value =
                    DeveloperOverlayData.ConnectionRssiData(isVisible = false)
            }
        }
    }
    private fun observeDeveloperModeState() {
        scope.launch {
            // Handlers run synchronously in this order for each config, so MapData is the last
            // value set by an emission, though running jobs may overwrite it later.
            appSettingsRepository.getConfig().collect { config ->
                val isPhoneAccuracyVisible = config.enabled
                        && config.showPhoneAccuracy
                        && permissionManager.isConsentRequired()

                handlePhoneAccuracyTrackingState(isEnabled = isPhoneAccuracyVisible)

                val isSonarHdopVisible = config.enabled && config.showSonarHDOP
                handleSonarHdopTrackingState(isEnabled = isSonarHdopVisible)

                val isDistanceToSonarTrackingVisible = config.enabled && config.showDistanceToSonarData
                handleDistanceToSonarTrackingState(isEnabled = isDistanceToSonarTrackingVisible)

                val isRssiTrackingVisible = config.enabled && config.showRssiConnectionData
                handleSonarRssiConnectionState(isEnabled = isRssiTrackingVisible)

                val isMapVisible = config.enabled && config.showMapData
                // Example: enabled true and showMapData false publishes MapData(isVisible =
                // false).
                _developerData.value = DeveloperOverlayData.MapData(isVisible = isMapVisible)
            }
        }
    }

}
