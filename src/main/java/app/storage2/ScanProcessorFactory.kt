/*
 * Produces a function that assembles a sonar data handler chain for a remote source and a scan
 * mode. Every chain starts from a compressing source over the repository and ends wrapped in
 * LoggingDataHandler, and the mode picks what sits between them. Each call builds fresh instances
 * and shares only the objects given to the outer function.
 */
package app.storage2

import app.display2.ScanMode
import app.sonar3.CompressingSyncSource
import app.sonar3.DelegatingSource
import app.sonar3.DepthAwareSyncSource
import app.sonar3.ForwardingSyncSource
import app.sonar3.LoggingDataHandler
import app.sonar3.ScanEventFilter
import app.sonar3.SonarDataProcessor
import app.sonar3.SonarOnlyDataHandler
import app.sync.RemoteDataSource
import app.location5.LocationSource
import app.gps.GpsSource
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper
import eu.eldenia.features.bathymetry.DepthFilter
import kotlinx.coroutines.CoroutineDispatcher

object ScanProcessorFactory {
    fun createScanProcessorFactory(
        singleThreadDispatcher: CoroutineDispatcher,
        depthFilter: DepthFilter,
        locationProvider: LocationSource,
        clusteringHelper: IceHolesClusteringHelper,
        compressionHandler: GpsSource,
    ): (RemoteDataSource, ScanMode) -> LoggingDataHandler {
        return { repository, scanMode ->
            val compression = CompressingSyncSource(repository, compressionHandler, singleThreadDispatcher)
            // The when is used as a value with no else branch, so a new ScanMode entry will not
            // compile until it gets a branch here.
            val handler = when (scanMode) {
                ScanMode.Standard -> DelegatingSource(compression)
                // Ice mode skips depth filtering. It is the only branch that also receives the
                // repository, location source and clustering helper directly.
                ScanMode.Ice -> SonarDataProcessor(
                    compression,
                    repository,
                    locationProvider,
                    clusteringHelper,
                )
                ScanMode.Boat -> {
                    val depths = DepthAwareSyncSource(compression, depthFilter, singleThreadDispatcher)
                    ScanEventFilter(depths)
                }
                ScanMode.Onshore -> {
                    val depths = DepthAwareSyncSource(compression, depthFilter, singleThreadDispatcher)
                    SonarOnlyDataHandler(depths)
                }
                ScanMode.WelmeNo, ScanMode.DeeperWelmeNo -> {
                    val depths = DepthAwareSyncSource(compression, depthFilter, singleThreadDispatcher)
                    ForwardingSyncSource(depths)
                }
            }
            LoggingDataHandler(handler)
        }
    }
}
