/*
 * Merges several developer-overlay data streams into one state flow and switches each stream on or
 * off as the developer-mode settings change. invoke stores the caller's scope and starts
 * collecting the settings flow. Each settings emission passes a flag to four handlers, and each
 * handler launches or cancels its own job held in a field. Every job writes to the same
 * MutableStateFlow, so the returned flow holds whichever stream emitted last. invoke must run
 * before any handler, because the handlers launch into the stored scope.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import eu.eldenia.app.quicksettings.AppSettings
import eu.eldenia.app.utils.permission.PermissionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ObserveDeveloperOverlayDataInteractorImpl(
    private val appSettingsRepository: AppSettings,
    private val observePhoneAccuracy: ObservePhoneAccuracyInteractor,
    private val observeSonarData: ObserveSonarDataInteractor,
    private val observeDistanceToSonarData: ObserveDistanceToSonarDataInteractor,
    private val observeConnectionRssiInfo: ObserveConnectionRssiInfoInteractor,
    private val permissionManager: PermissionManager,
) : ObserveDeveloperOverlayDataInteractor {

    /**
     * Lateinit, so calling a handler before invoke throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Shared by all four collectors and the handlers' placeholder writes, so the value that was
     * set last wins.
     */
    private val _developerData: MutableStateFlow<DeveloperOverlayData> =
        MutableStateFlow(DeveloperOverlayData.None)

    private var phoneAccuracyTrackJob: Job? = null
    private var sonarHdopAndGpsStatusTrackJob: Job? = null
    private var distanceToSonarDataTrackJob: Job? = null
    private var rssiTrackJob: Job? = null

    /**
     * Returns a read-only view, so callers cannot push values into the shared state.
     */
    override fun invoke(scope: CoroutineScope): Flow<DeveloperOverlayData> {
        this.scope = scope
        observeDeveloperModeState()

        return _developerData.asStateFlow()
    }

    private fun observeDeveloperModeState() {
        scope.launch {
            appSettingsRepository.developerMode()
                .collect { devMode ->
                    val isPhoneAccuracyEnabled = devMode.enabled &&
                        devMode.showPhoneAccuracy &&
                        permissionManager.hasPermission()
                    // The handlers run in this order, and each disabled handler writes its
                    // placeholder. For example, turning developer mode off writes PhoneAccuracy,
                    // SonarData, DistanceToSonarData and then ConnectionRssiData(false), so the
                    // RSSI placeholder is the value left in the state.
                    handlePhoneAccuracyTrackingState(isPhoneAccuracyEnabled)

                    val isSonarHDOPEnabled = devMode.enabled && devMode.showSonarHDOP
                    handleSonarHdopTrackingState(isSonarHDOPEnabled)

                    val isDistanceToSonarDataEnabled = devMode.enabled && devMode.showDistanceToSonarData
                    handleDistanceToSonarTrackingState(isDistanceToSonarDataEnabled)

                    val isRssiConnectionEnabled = devMode.enabled && devMode.showRssiConnectionData
                    handleSonarRssiConnectionState(isRssiConnectionEnabled)
                }
        }
    }

    internal fun handleDistanceToSonarTrackingState(enabled: Boolean) {
        // The null check stops repeated true flags from launching a second collector. For example,
        // the flags true, true, false launch one job and then cancel it.
        if (enabled && distanceToSonarDataTrackJob == null) {
            // Publishes an empty entry of this type before the stream's first value arrives.
            _developerData.value = DeveloperOverlayData.DistanceToSonarData()
            distanceToSonarDataTrackJob = scope.launch {
                observeDistanceToSonarData()
                    .collect {
                        _developerData.value = it
                    }
            }
        } else if (!enabled) {
            distanceToSonarDataTrackJob?.cancel()
            // Cleared so that a later true flag can launch a new collector.
            distanceToSonarDataTrackJob = null
            _developerData.value = DeveloperOverlayData.DistanceToSonarData()
        }
    }

    internal fun handlePhoneAccuracyTrackingState(enabled: Boolean) {
        if (enabled && phoneAccuracyTrackJob == null) {
            _developerData.value = DeveloperOverlayData.PhoneAccuracy()
            phoneAccuracyTrackJob = scope.launch {
                observePhoneAccuracy()
                    .collect {
                        _developerData.value = it
                    }
            }
        } else if (!enabled) {
            phoneAccuracyTrackJob?.cancel()
            phoneAccuracyTrackJob = null
            _developerData.value = DeveloperOverlayData.PhoneAccuracy()
        }
    }

    internal fun handleSonarHdopTrackingState(enabled: Boolean) {
        if (enabled && sonarHdopAndGpsStatusTrackJob == null) {
            _developerData.value = DeveloperOverlayData.SonarData()
            sonarHdopAndGpsStatusTrackJob = scope.launch {
                observeSonarData()
                    .collect {
                        _developerData.value = it
                    }
            }
        } else if (!enabled) {
            sonarHdopAndGpsStatusTrackJob?.cancel()
            sonarHdopAndGpsStatusTrackJob = null
            _developerData.value = DeveloperOverlayData.SonarData()
        }
    }

    internal fun handleSonarRssiConnectionState(enabled: Boolean) {
        // Unlike the other handlers, this one sets no placeholder when it starts, so the previous
        // value stays until the RSSI flow emits.
        if (enabled && rssiTrackJob == null) {
            rssiTrackJob = scope.launch {
                observeConnectionRssiInfo()
                    .collect {
                        _developerData.value = it
                    }
            }
        } else if (!enabled) {
            rssiTrackJob?.cancel()
            rssiTrackJob = null
            _developerData.value = DeveloperOverlayData.ConnectionRssiData(false)
        }
    }
}
