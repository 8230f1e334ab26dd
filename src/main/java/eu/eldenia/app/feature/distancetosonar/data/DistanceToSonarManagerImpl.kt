/*
 * Turns settings, scan mode and sonar events into a distance-to-sonar state for the UI. The
 * setting, scan-mode and connection callbacks go through evaluate(), which starts or stops
 * tracking. While tracking, one job feeds sonar GPS and HDOP updates plus phone locations into the
 * calculator. A second job copies the calculator's results into the exposed state flow, and a
 * third counts down the search for a good GPS fix. isRunning gates every handler, and
 * initWithScope must be called before tracking starts because all jobs launch in that scope.
 */
package eu.eldenia.app.feature.distancetosonar.data

import android.location.Location
import androidx.compose.runtime.internal.StabilityInferred
import gadget.GadgetConnectionManager
import eu.eldenia.app.feature.distancetosonar.data.entity.CalculatedDistance
import eu.eldenia.app.feature.distancetosonar.data.entity.DistanceCalculationResult
import eu.eldenia.app.feature.distancetosonar.domain.entity.DistanceToSonarCalculationState
import app.extension.locationAge
import app.device5.DeviceConnection
import app.device5.DeviceConnection.ConnectionUpdate
import app.device5.GadgetProcessState
import app.device5.GpsStatus
import app.geo2.GeoLocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import app.location5.LocationSource
import logging.Logger
import app.permissions.ConsentFlow
import app.display2.ScanMode
import device.DeeperModel
import app.device.isGpsDevice
import app.store.TickerFlow

@StabilityInferred(parameters = 0)
class DistanceToSonarManagerImpl(
    private val distanceToSonarCalculator: DistanceToSonarCalculator,
    private val dispatcher: CoroutineDispatcher,
    private val phoneLocationProvider: LocationSource,
    private val gadgetConnectionManager: GadgetConnectionManager,
    private val timer: TickerFlow,
    private val permissionManager: ConsentFlow,
) : DistanceToSonarManager {
    /**
     * Starts as Off and is only written from this class; every stop path sets a final state after
     * the jobs are cancelled.
     */
    private val _distanceToSonarState =
        MutableStateFlow<DistanceToSonarCalculationState>(DistanceToSonarCalculationState.Off)
    override val distanceToSonarState: StateFlow<DistanceToSonarCalculationState> =
        _distanceToSonarState

    /**
     * True only between startGpsDataCollectionJob and stop(). Repeated evaluate() calls therefore
     * never launch a second set of jobs or reset the state to searching again.
     */
    private var isRunning = false

    private var calculatorResultJob: Job? = null
    private var gpsDataCollectionJob: Job? = null
    private var timerJob: Job? = null

    private lateinit var scope: CoroutineScope

    /**
     * A null mode counts as disabled in isDistanceToSonarMeasurementEnabled.
     */
    private var scanMode: ScanMode? = null
    private var isDistanceToSonarEnabled: Boolean = false

    override fun initWithScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun onDistanceToSonarSettingChanged(isDistanceToSonarEnabled: Boolean) {
        this.isDistanceToSonarEnabled = isDistanceToSonarEnabled
        evaluate()
    }

    override fun onScanModeChanged(scanMode: ScanMode?) {
        this.scanMode = scanMode
        evaluate()
    }

    override fun onSonarConnectionEstablished() {
        evaluate()
    }

    /**
     * A lost connection stops tracking at once and shows Off, without re-checking the other
     * conditions.
     */
    override fun onSonarConnectionInterrupted() {
        stopGpsTracking()
    }

    override fun onSonarProcessChanged(process: GadgetProcessState) {
        // IDLE and SCANNING re-run the full check. For any other process, the state becomes
        // SonarOutOfWatter when measurement is enabled, and Off otherwise.
        when (process) {
            GadgetProcessState.IDLE, GadgetProcessState.SCANNING -> evaluate()
            else -> {
                if (isDistanceToSonarMeasurementEnabled().not()) {
                    stopGpsTracking()
                } else {
                    sonarOutOfWatter()
                }
            }
        }
    }

    private fun evaluate() {
        if (isDistanceToSonarMeasurementEnabled() && permissionManager.isConsentRequired()) {
            startGpsTracking()
        } else {
            stopGpsTracking()
        }
    }

    /**
     * The mapping is one-to-one, and the distance value is carried over unchanged.
     */
    private fun getAsDistanceToSonarState(calculatedDistance: CalculatedDistance): DistanceToSonarCalculationState {
        return when (calculatedDistance) {
            is CalculatedDistance.With5MetersAccuracy -> DistanceToSonarCalculationState.DistanceWith5MetersAccuracy(
                calculatedDistance.distance
            )
            is CalculatedDistance.With10MetersAccuracy -> DistanceToSonarCalculationState.DistanceWith10MetersAccuracy(
                calculatedDistance.distance
            )
            is CalculatedDistance.LessThan10Meters -> DistanceToSonarCalculationState.DistanceLessThan10(
                calculatedDistance.distance
            )
        }
    }

    // Locations older than a minute keep their own timestamp, fresher ones get the current time.
    private fun getCheckedTime(location: Location) =
        if (location.locationAge() > 60 * 1000L) location.time else System.currentTimeMillis()

    /**
     * A NoAccurateGps result only starts the timer if none is running, so repeated poor results do
     * not restart the 60-tick countdown. A calculated distance cancels it, so a later
     * NoAccurateGps starts a fresh countdown. Results of any other type leave the state as it is.
     */
    private fun handleDistanceResult(result: DistanceCalculationResult) {
        if (isRunning.not()) {
            return
        }

        if (result is DistanceCalculationResult.NoAccurateGps) {
            _distanceToSonarState.value = DistanceToSonarCalculationState.SearchingForGoodGpsSignal
            startGoodGpsSearchTimer()
        } else if (result is CalculatedDistance) {
            stopGoodGpsSearchTimer()
            _distanceToSonarState.value = getAsDistanceToSonarState(result)
        }
    }

    /**
     * The isRunning guard drops emissions that arrive after stop() has cleared the flag but before
     * the collecting job has been cancelled.
     */
    fun handlePhoneLocationChange(location: Location) {
        if (isRunning.not()) {
            return
        }

        // The phone fix carries accuracy and a timestamp. The sonar position below carries
        // neither; its quality arrives separately as HDOP.
        distanceToSonarCalculator.phoneLocationChanged(
            GeoLocation(
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = location.accuracy,
                timestamp = getCheckedTime(location)
            )
        )
    }

    fun handleSonarGpsDataChange(connectionUpdate: DeviceConnection) {
        if (isRunning.not()) {
            return
        }

        if (connectionUpdate is ConnectionUpdate.DeviceUpdate.GadgetHdopData) {
            distanceToSonarCalculator.sonarHdopChanged(hdop = connectionUpdate.hdop)
        } else if (connectionUpdate is ConnectionUpdate.DeviceUpdate.GadgetGpsData) {
            distanceToSonarCalculator.sonarLocationChanged(
                newSonarLocation = GeoLocation(latitude = connectionUpdate.lat, longitude = connectionUpdate.lng)
            )
        }
    }

    private fun isDistanceToSonarMeasurementEnabled(): Boolean {
        val model = gadgetConnectionManager.sonarState?.model ?: DeeperModel.UNKNOWN
        // All three must hold: Onshore or WelmeNo mode, a GPS-capable model, and the user setting
        // on.
        return (scanMode == ScanMode.Onshore || scanMode == ScanMode.WelmeNo) &&
            model.isGpsDevice && isDistanceToSonarEnabled
    }

    /**
     * The null check lets startGpsTracking call this on every start without adding a second
     * collector. stop() nulls the job, so a later start launches a new one.
     */
    private fun observeCalculatorResults() {
        if (calculatorResultJob != null) {
            return
        }
        calculatorResultJob = scope.launch {
            distanceToSonarCalculator.distanceCalculationResult.collect { distanceResult ->
                handleDistanceResult(distanceResult)
            }
        }
    }

    /**
     * stop() runs first, which clears isRunning and cancels the collectors before the calculator's
     * data is cleared.
     */
    private fun reset() {
        stop()
        distanceToSonarCalculator.reset()
    }

    /**
     * The state is set even when tracking was not running, so the out-of-water message replaces
     * whatever was shown before.
     */
    private fun sonarOutOfWatter() {
        if (isRunning) {
            reset()
        }
        _distanceToSonarState.value = DistanceToSonarCalculationState.SonarOutOfWatter
    }

    private fun startGoodGpsSearchTimer() {
        if (timerJob != null) {
            return
        }
        Logger.debug("DistanceToSonarDebug startGoodGpsSearchTimer")
        // The timer runs on the injected dispatcher, while the result collector uses the scope's
        // own context.
        timerJob = scope.launch(dispatcher) {
            // Ticks count down from 60 every DELAY_MILLIS, so the search gives up at tick 0, about
            // 60 × 1000 ms = 60 s after the timer starts.
            timer.collectAfter(SEARCH_GOOD_GPS_TIMEOUT, DELAY_MILLIS).collect {
                if (it == 0L) {
                    stopSearchingForGoodGps()
                }
            }
        }
    }

    /**
     * combine emits only after both the filtered sonar flow and the phone flow have produced a
     * value. After that, each new value from either side re-sends the latest pair. For example, a
     * new phone fix also re-sends the last sonar update to the calculator.
     */
    private fun startGpsDataCollectionJob() {
        if (isRunning) {
            return
        }
        isRunning = true
        gpsDataCollectionJob = scope.launch(dispatcher) {
            gadgetConnectionManager.connectionUpdates()
                .filter {
                    // Only GPS and HDOP updates pass the filter; other connection updates would
                    // otherwise trigger extra calculations.
                    it is ConnectionUpdate.DeviceUpdate.GadgetGpsData ||
                        it is ConnectionUpdate.DeviceUpdate.GadgetHdopData
                }
                .combine(
                    phoneLocationProvider.source
                ) { sonarGpsUpdate, phoneLocation ->
                    Pair(sonarGpsUpdate, phoneLocation)
                }
                .collect {
                    handleSonarGpsDataChange(it.first)
                    handlePhoneLocationChange(it.second)
                }
        }
    }

    /**
     * The state becomes SearchingForGoodGpsSignal before any job starts, so the UI shows searching
     * until the calculator reports a result.
     */
    private fun startGpsTracking() {
        if (isRunning) {
            return
        }
        _distanceToSonarState.value = DistanceToSonarCalculationState.SearchingForGoodGpsSignal
        observeCalculatorResults()
        startGpsDataCollectionJob()
        startGoodGpsSearchTimer()
    }

    /**
     * Cancelling and nulling each job lets the null checks in the start methods launch fresh jobs
     * on the next start.
     */
    private fun stop() {
        Logger.debug("DistanceToSonarDebug stop()")
        isRunning = false
        gpsDataCollectionJob?.cancel()
        gpsDataCollectionJob = null
        calculatorResultJob?.cancel()
        calculatorResultJob = null
        timerJob?.cancel()
        timerJob = null
    }

    private fun stopGoodGpsSearchTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Off is written even when nothing was running. This overwrites states such as NoGpsSignal or
     * SonarOutOfWatter.
     */
    private fun stopGpsTracking() {
        if (isRunning) {
            reset()
        }
        _distanceToSonarState.value = DistanceToSonarCalculationState.Off
    }

    /**
     * This is called from inside the timer's own job. Cancellation is cooperative, so the rest of
     * this method still runs after reset() cancels that job. Tracking then stays stopped until a
     * later callback calls evaluate() again.
     */
    fun stopSearchingForGoodGps() {
        reset()
        Logger.debug("DistanceToSonarDebug stopSearchingForGoodGps deeperInfoGpsStatus: ${gadgetConnectionManager.sonarState?.gpsStatus}")
        // A missing sonar state counts as UNKNOWN and maps to NoGpsSignal. Any reported status
        // other than OFF, NO_SIGNAL or UNKNOWN maps to WeakGpsSignal.
        val gpsState = when (gadgetConnectionManager.sonarState?.gpsStatus ?: GpsStatus.UNKNOWN) {
            GpsStatus.OFF, GpsStatus.NO_SIGNAL, GpsStatus.UNKNOWN -> DistanceToSonarCalculationState.NoGpsSignal
            else -> DistanceToSonarCalculationState.WeakGpsSignal
        }
        _distanceToSonarState.value = gpsState
    }

    companion object {
        /**
         * This is the tick count handed to the ticker, not a duration; with DELAY_MILLIS it spans
         * 60 × 1000 ms.
         */
        private const val SEARCH_GOOD_GPS_TIMEOUT = 60L
        private const val DELAY_MILLIS = 1000L
    }
}
