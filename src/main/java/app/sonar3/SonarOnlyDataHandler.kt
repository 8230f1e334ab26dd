/*
 * Passes every event straight to the delegate except location updates, which are filtered so that
 * only sonar-sourced positions reach it.
 */
package app.sonar3

import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import sonar.data.BathymetryEntry
import sonar.data.Metadata
import sonar.data.Params
import sonar.data.SonarEntry

class SonarOnlyDataHandler(
  val delegate: FeatureSyncActions
) : FeatureSyncActions {
  override suspend fun onFirstEvent(metadata: Metadata) =
    delegate.onFirstEvent(metadata)

  override suspend fun onListEvent(data: List<*>) =
    delegate.onListEvent(data)

  override suspend fun onPairEvent(
    sonarEntry: SonarEntry,
    frequency: SonarFrequency
  ) = delegate.onPairEvent(sonarEntry, frequency)

  override suspend fun onCommandEvent(
    process: GadgetProcessState
  ) = delegate.onCommandEvent(process)

  /**
   * The is check matches only LocationType.Sonar, so LocationType.Phone and any other LocationType
   * implementation are ignored with no log or error.
   */
  override suspend fun onStatusEvent(locationType: LocationType) {
    // Only sonar locations are forwarded; phone locations are dropped
    if (locationType is LocationType.Sonar) delegate.onStatusEvent(locationType)
  }

  override suspend fun onGroupEvent(params: Params) =
    delegate.onGroupEvent(params)

  override suspend fun onAccountEvent(bathymetryEntry: BathymetryEntry) =
    delegate.onAccountEvent(bathymetryEntry)
}
