/*
 * Wraps another FeatureSyncActions and sends every callback to it unchanged. Each call suspends
 * for as long as the delegate does and returns the delegate's result. Callers cannot tell this
 * wrapper from the wrapped object.
 */
package app.sonar3

import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import sonar.data.BathymetryEntry
import sonar.data.Metadata
import sonar.data.Params
import sonar.data.SonarEntry

internal class DelegatingSource(
    private val delegate: FeatureSyncActions
) : FeatureSyncActions {

    override suspend fun onFirstEvent(metadata: Metadata) = delegate.onFirstEvent(metadata)

    /**
     * The list is passed through as given, with no check of its element type.
     */
    override suspend fun onListEvent(
        list: List<*>
    ) = delegate.onListEvent(list)

    override suspend fun onPairEvent(
        sonarEntry: SonarEntry,
        frequency: SonarFrequency
    ) = delegate.onPairEvent(sonarEntry, frequency)

    override suspend fun onCommandEvent(
        state: GadgetProcessState
    ) = delegate.onCommandEvent(state)

    override suspend fun onStatusEvent(
        locationType: LocationType
    ) = delegate.onStatusEvent(locationType)

    override suspend fun onGroupEvent(
        params: Params
    ) = delegate.onGroupEvent(params)

    override suspend fun onAccountEvent(
        entry: BathymetryEntry
    ) = delegate.onAccountEvent(entry)
}
