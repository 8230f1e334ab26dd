/*
 * Handles sync feature events by calling the remote data source, running a second fetch only when
 * a first check returns a Failure, and pushes compression values to a GpsSource on a given
 * dispatcher. Pair, group and account events map to one repository call each, while command and
 * status events are passed to NoOpRepository.INSTANCE instead of the remote source.
 */
package app.sonar3

import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import app.sync.RemoteDataSource
import compression.GpsSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.result.Result
import sonar.data.BathymetryEntry
import sonar.data.Metadata
import sonar.data.Params
import sonar.data.SonarEntry
import sonar.data.CompressionEntry

class CompressingSyncSource(
    private val repository: RemoteDataSource,
    private val compressionHandler: GpsSource,
    private val singleThreadDispatcher: CoroutineDispatcher,
) : FeatureSyncActions {
    private val noOpActions = NoOpRepository.INSTANCE

    override suspend fun onFirstEvent(metadata: Metadata) {
        // Only a Failure from prefetch leads to fetchPage; any other result ends the call with
        // nothing more done.
        when (val result = repository.prefetch()) {
            is Result.Failure -> {
                repository.fetchPage(metadata)
            }

            else -> {}
        }
    }

    override suspend fun onListEvent(list: List<*>) {
        // Elements that are not CompressionEntry are dropped; an empty list still runs validate
        // and then sets an empty array.
        val events = list.filterIsInstance<CompressionEntry>()
        // As with prefetch, fetchAll runs only when validate returns a Failure.
        when (val result = repository.validate()) {
            is Result.Failure -> {
                repository.fetchAll(events)
            }

            else -> {}
        }

        // The handler call runs on singleThreadDispatcher and this method waits for it; for
        // example, entries with values 3 and 7 give intArrayOf(3, 7).
        withContext(singleThreadDispatcher) {
            compressionHandler.setCompressionData(events.map(CompressionEntry::value).toIntArray())
        }
    }

    override suspend fun onPairEvent(entry: SonarEntry, frequency: SonarFrequency) {
        repository.fetchWithOptions(entry)
    }

    override suspend fun onCommandEvent(state: GadgetProcessState) {
        noOpActions.onCommandEvent(state)
    }

    override suspend fun onStatusEvent(status: LocationType) {
        noOpActions.onStatusEvent(status)
    }

    override suspend fun onGroupEvent(params: Params) {
        repository.fetchWithQuery(params)
    }

    override suspend fun onAccountEvent(bathymetryEntry: BathymetryEntry) {
        repository.fetchByFilter(bathymetryEntry)
    }
}
