/*
 * Decorates another FeatureSyncActions by logging each incoming event and then passing the same
 * arguments unchanged to the delegate. Every override writes its log line before forwarding. The
 * log entry therefore comes before any work the delegate does, and it is already written if the
 * delegate throws.
 */
package app.sonar3

import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import logging.Logger
import sonar.data.BathymetryEntry
import sonar.data.Metadata
import sonar.data.Params
import sonar.data.SonarEntry

class LoggingDataHandler(
  val delegate: FeatureSyncActions
) : FeatureSyncActions {
  override suspend fun onFirstEvent(metadata: Metadata) {
    Logger.info("setMetaData() called with: data = [$metadata]")
    delegate.onFirstEvent(metadata)
  }

  override suspend fun onListEvent(data: List<*>) {
    Logger.info("setCompressionData() called with: data = [$data]")
    delegate.onListEvent(data)
  }

  override suspend fun onPairEvent(
    sonarEntry: SonarEntry,
    frequency: SonarFrequency
  ) {
    // Sonar entries log only their depth and frequency at verbose level, while the other events
    // log the whole argument at info level.
    Logger.verbose("handleSonarData() called with: depth = [${sonarEntry.depth}], frequency = [$frequency]")
    delegate.onPairEvent(sonarEntry, frequency)
  }

  override suspend fun onCommandEvent(
    process: GadgetProcessState
  ) {
    Logger.info("handleProcessChanged() called with: process = [$process]")
    delegate.onCommandEvent(process)
  }

  override suspend fun onStatusEvent(locationType: LocationType) {
    Logger.info("handleLocationData() called with: locationType = [$locationType]")
    delegate.onStatusEvent(locationType)
  }

  override suspend fun onGroupEvent(params: Params) {
    Logger.info("handleSettingsLogData() called with: data = [$params]")
    delegate.onGroupEvent(params)
  }

  override suspend fun onAccountEvent(bathymetryEntry: BathymetryEntry) {
    Logger.info("handleBathymetryData() called with: data = [$bathymetryEntry]")
    delegate.onAccountEvent(bathymetryEntry)
  }
}
