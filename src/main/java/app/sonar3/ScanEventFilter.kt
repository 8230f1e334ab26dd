/*
 * Passes every event to a delegate unchanged, except status events, which are forwarded only when
 * they are LocationType.Phone and otherwise dropped. ForwardingSyncSource has the same shape but
 * keeps only LocationType.Sonar statuses.
 */
package app.sonar3

import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import sonar.data.BathymetryEntry
import sonar.data.Metadata
import sonar.data.Params
import sonar.data.SonarEntry
import sonar.data.CompressionEntry

class ScanEventFilter(
    private val delegate: FeatureSyncActions
) : FeatureSyncActions {
    override suspend fun onFirstEvent(metadata: Metadata) {
        delegate.onFirstEvent(metadata)
    }

    override suspend fun onListEvent(events: List<*>) {
        delegate.onListEvent(events)
    }

    override suspend fun onPairEvent(entry: SonarEntry, frequency: SonarFrequency) {
        delegate.onPairEvent(entry, frequency)
    }

    override suspend fun onCommandEvent(state: GadgetProcessState) {
        delegate.onCommandEvent(state)
    }

    override suspend fun onStatusEvent(status: LocationType) {
        // Any other LocationType, such as Sonar, ends here with no call to the delegate.
        if (status is LocationType.Phone) delegate.onStatusEvent(status)
    }

    override suspend fun onGroupEvent(params: Params) {
        delegate.onGroupEvent(params)
    }

    override suspend fun onAccountEvent(bathymetryEntry: BathymetryEntry) {
        delegate.onAccountEvent(bathymetryEntry)
    }
}
