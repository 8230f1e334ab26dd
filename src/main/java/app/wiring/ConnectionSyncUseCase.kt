/*
 * Syncs connections in three steps: check network availability, fetch the connections through the
 * Action, then save them to the HistoryStore.
 */
package app.wiring

import app.action.Action
import app.connection3.HistoryStore
import app.error2.NoInternetConnectionFailure
import i.binding
import maintenance.NetworkAvailabilityTracker

class ConnectionSyncUseCase(
    private val appConnectionRepository: HistoryStore,
    private val repository: Action,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : AppRepository {

    override suspend fun invoke(
    ): Any? {
        return binding {
            // Short-circuits with a failure when the network is unavailable
            binding {
                ensure(networkAvailabilityTracker.availability.isAvailable()) { NoInternetConnectionFailure }
            }.bind()

            // Runs only after the availability check passes, so no fetch is attempted while
            // offline.
            val connections = repository.execute()
                .bind()

            // Last step, reached only when both the check and the fetch succeed.
            appConnectionRepository.save(connections)
        }
    }
}
