/*
 * Tracks one measurement record through a device session by reacting to device events. A scan
 * command starts a new Immerse with the last known location and starts timed aggregators. Sonar
 * readings then update its depth, and phone locations update its position. Each update is written
 * to the repository and the clustering helper is refreshed. Stop-like commands save or hand over
 * the record and return the state to EmptyTrack. Other events pass to the delegate. The shared
 * state lives in `state` and the two aggregator fields: they are swapped between timed and no-op
 * versions, and the results they return decide which events change the record.
 */
package app.sonar3

import app.convert.toLocationData
import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import app.geo2.GeoLocation
import app.geo2.isAtOrigin
import app.geo2.isInvalid
import app.immerse.Depth
import app.immerse.EmptyTrack
import app.immerse.Immerse
import app.immerse.ImmerseBundle
import app.immerse.Track
import app.immerse.depthAverager
import app.immerse.locationAverager
import app.location5.LocationSource
import app.sonar3.AggregatorFactory.createIdGenerator
import app.sonar3.AggregatorFactory.createNoOpAggregator
import app.sonar3.AggregatorFactory.createTimedAggregator
import app.sync.DataSource
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper
import java.time.Instant
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import result.handle
import sonar.data.Metadata
import sonar.data.SonarEntry

class SonarDataProcessor(
    private val delegate: FeatureSyncActions,
    private val repository: DataSource<Immerse>,
    private val locationProvider: LocationSource,
    private val clusteringHelper: IceHolesClusteringHelper,
) : FeatureSyncActions by delegate {
    /**
     * Serializes calls into the current aggregator, whose timed version appends to a shared
     * mutable list.
     */
    private val mutex = Mutex()
    private lateinit var nextId: () -> Long
    /**
     * Both aggregators start as no-op and return Unknown, so depth and location events are ignored
     * until a scan starts a track.
     */
    private var locationAggregator = createNoOpAggregator<GeoLocation, GeoLocation>()
    private var depthAggregator = createNoOpAggregator<Depth, Depth>()
    private var state: Track = EmptyTrack

    override suspend fun onFirstEvent(metadata: Metadata) {
        delegate.onFirstEvent(metadata)

        // The value from store() seeds the id counter. On failure it starts at 0, so the first id
        // handed out is 1.
        val maxId = handle(
            result = repository.store(),
            success = { it },
            failure = { 0L },
        )
        this.nextId = createIdGenerator(initialValue = maxId)
        updateClusterManager()
    }

    override suspend fun onPairEvent(first: SonarEntry, second: SonarFrequency) {
        delegate.onPairEvent(first, second)

        // A sonar reading that arrives with no active track starts one from the last known
        // location, as a scan command would.
        if (state is EmptyTrack) processLastLocation()

        val aggregationResult = mutex.withLock {
            depthAggregator.invoke(Depth.ofNullable(first.depth))
        }
        Logger.info("handleSonarData() called with: aggregationResult = [$aggregationResult]")
        val newDepth = when (aggregationResult) {
            is Stability.Stable -> {
                val value = aggregationResult.value as Depth
                // A stable non-default depth switches to the no-op aggregator, so later readings
                // hit the Unknown branch and leave the saved depth fixed.
                if (value != Depth.default) resetDepthAggregator()
                value
            }

            is Stability.NotStable -> {
                // Interim averages are written only while the track still has the default depth;
                // after that, only the stable result replaces it.
                if (state.scale != Depth.default) return

                aggregationResult.value as Depth
            }

            Stability.Unknown -> return
        }

        // Only a single Immerse is updated; EmptyTrack and ImmerseBundle ignore the new value.
        when (state) {
            EmptyTrack,
            is ImmerseBundle,
            -> Unit

            is Immerse -> {
                (state as Immerse).copy(scale = newDepth).also {
                    state = it
                    repository.refresh(it)
                }
                updateClusterManager()
            }
        }
    }

    override suspend fun onCommandEvent(command: GadgetProcessState) {
        Logger.debug("handleProcessChanged() called with: process = [$command]")
        when (command) {
            GadgetProcessState.SCANNING -> processLastLocation()

            GadgetProcessState.UNKNOWN,
            GadgetProcessState.SLEEPING,
            GadgetProcessState.CHARGING,
            GadgetProcessState.OUT_OF_WATER,
            -> {
                // Aggregators are cleared first, so readings after the stop are ignored even when
                // there is no Immerse to save.
                resetValueAggregators()
                when (state) {
                    EmptyTrack,
                    is ImmerseBundle,
                    -> return

                    is Immerse -> saveMeasurement(state as Immerse)
                }
                // Reached only for an Immerse, since the other states return above.
                state = EmptyTrack
            }

            GadgetProcessState.IDLE,
            GadgetProcessState.PAUSED_BOAT_SONAR,
            -> Unit
        }
    }

    override suspend fun onStatusEvent(status: LocationType) {
        delegate.onStatusEvent(status)

        // Only phone-sourced locations are aggregated; other status types are passed to the
        // delegate and nothing more.
        val type = status as? LocationType.Phone ?: return
        val aggregationResult = mutex.withLock {
            locationAggregator.invoke(type.location)
        }
        Logger.debug("handleLocationData() called with: aggregationResult = [$aggregationResult]")
        val newLocation = when (aggregationResult) {
            is Stability.Stable -> {
                val value = aggregationResult.value as GeoLocation
                // The aggregator is dropped only when the stable position is valid and not at the
                // origin. Otherwise the timed aggregator keeps answering with its frozen average.
                if (!value.isAtOrigin && !value.isInvalid) resetLocationAggregator()
                value
            }

            is Stability.NotStable -> {
                // Interim positions fill in only a track whose location is still invalid or at the
                // origin.
                if (!state.location.isInvalid && !state.location.isAtOrigin) return

                aggregationResult.value as GeoLocation
            }

            Stability.Unknown -> return
        }

        when (state) {
            EmptyTrack,
            is ImmerseBundle,
            -> Unit

            is Immerse -> {
                (state as Immerse).copy(location = newLocation).also {
                    state = it
                    repository.refresh(it)
                }
                updateClusterManager()
            }
        }
    }

    // condition of performing measurements & saving them to DB
    fun Immerse.hasUsableData(): Boolean {
        // A record is usable only with a real position (neither origin nor invalid) and a depth
        // other than the default.
        return !location.isAtOrigin && !location.isInvalid && scale != Depth.default
    }

    private suspend fun processLastLocation() {
        // Without a last location, or if conversion fails, no track starts and the aggregators
        // stay as they were.
        val location = locationProvider.getLastLocation() ?: return

        val locationData = location.toLocationData() ?: return

        // Each call replaces both aggregators, which restarts the 60-second window (the default
        // durationMillis) and drops any samples collected so far.
        setupValueAggregators()

        val aggregationResult = mutex.withLock {
            locationAggregator.invoke(locationData)
        }

        val processedLocation = when (aggregationResult) {
            is Stability.NotStable -> aggregationResult.value as GeoLocation
            is Stability.Stable -> aggregationResult.value as GeoLocation
            // Only the no-op aggregator returns Unknown; the fallback gives the track an invalid
            // location, which later phone updates may overwrite.
            Stability.Unknown -> GeoLocation.invalid
        }

        // The default depth lets the first sonar average be written even before it is stable.
        val immerse = Immerse(
            id = nextId.invoke(),
            location = processedLocation,
            scale = Depth.default,
        )
        state = immerse

        repository.insert(item = immerse)
        updateClusterManager()
    }

    private fun resetDepthAggregator() {
        Logger.debug("resetDepthAggregator() called")
        depthAggregator = createNoOpAggregator()
    }

    private fun resetLocationAggregator() {
        Logger.debug("resetLocationAggregator() called")
        locationAggregator = createNoOpAggregator()
    }

    private fun resetValueAggregators() {
        Logger.debug("resetValueAggregators() called")
        resetLocationAggregator()
        resetDepthAggregator()
    }

    private fun setupValueAggregators() {
        Logger.debug("setupValueAggregators() called")
        locationAggregator = createTimedAggregator(locationAverager)
        depthAggregator = createTimedAggregator(depthAverager)
    }

    private suspend fun updateClusterManager() {
        Logger.debug("updateClusterManager() called")
        handle(
            result = repository.load(),
            success = {
                clusteringHelper.set(it)
            },
            failure = {},
        )
    }

    private suspend fun saveMeasurement(immerse: Immerse) {
        if (immerse.hasUsableData()) {
            val immerseTime = Instant.now().toEpochMilli()
            // For example, a record that started at 1000 and is saved at 61000 gets the range
            // 1000..61000.
            val timeRange = LongRange(immerse.timeRange.first, immerseTime)
            repository.refresh(item = immerse.copy(timeRange = timeRange))
        } else {
            // Records without usable data are not refreshed with an end time; they go to loadWith
            // as they are.
            repository.loadWith(item = immerse)
        }
    }
}
