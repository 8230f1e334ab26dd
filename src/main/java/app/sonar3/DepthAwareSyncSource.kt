/*
 * Wraps another FeatureSyncActions: most events go straight to the delegate, while sonar entries
 * are also fed to a DepthFilter and status events go only to the filter as GPS data. Filter calls
 * run inside withContext on singleThreadDispatcher, so the caller waits for them to finish.
 */
package app.sonar3

import app.device5.SonarFrequency
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import eu.eldenia.features.bathymetry.DepthFilter
import sonar.data.BathymetryEntry
import sonar.data.Metadata
import sonar.data.Params
import sonar.data.SonarEntry
import sonar.data.CompressionEntry
import app.device5.GadgetProcessState

class DepthAwareSyncSource(
    private val delegate: FeatureSyncActions,
    private val depthFilter: DepthFilter,
    private val singleThreadDispatcher: CoroutineDispatcher,
) : FeatureSyncActions {

    override suspend fun onFirstEvent(metadata: Metadata) {
        delegate.onFirstEvent(metadata)
    }

    override suspend fun onListEvent(events: List<*>) {
        delegate.onListEvent(events)
    }

    override suspend fun onPairEvent(entry: SonarEntry, frequency: SonarFrequency) {
        delegate.onPairEvent(entry, frequency)

        // Runs after the delegate call returns, so the delegate handles the entry before the
        // filter does.
        withContext(singleThreadDispatcher) {
            // Missing depth and weed height become 0f, and the fish flag is true only when fishes
            // is non-null and non-empty; e.g. depth null, weedHeight 1.5f and empty fishes give
            // addDepth(time, 0f, frequency.value, 1.5f, false).
            depthFilter.addDepth(
                entry.time,
                entry.depth ?: 0f,
                frequency.value,
                entry.weedHeight ?: 0f,
                entry.fishes?.isNotEmpty() == true
            )
        }
    }

    override suspend fun onCommandEvent(state: GadgetProcessState) {
        delegate.onCommandEvent(state)
    }

    override suspend fun onStatusEvent(status: LocationType) {
        // The status is not forwarded to the delegate; only its location reaches the filter,
        // passed as timestamp, latitude, longitude and accuracy in that order.
        val location = status.location

        withContext(singleThreadDispatcher) {
            depthFilter.addGpsData(
                location.timestamp,
                location.latitude,
                location.longitude,
                location.accuracy
            )
        }
    }

    override suspend fun onGroupEvent(params: Params) {
        delegate.onGroupEvent(params)
    }

    override suspend fun onAccountEvent(bathymetryEntry: BathymetryEntry) {
        delegate.onAccountEvent(bathymetryEntry)
    }
}
