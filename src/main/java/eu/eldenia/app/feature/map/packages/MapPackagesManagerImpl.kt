package eu.eldenia.app.feature.map.packages

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

private typealias RegionFlow = MutableStateFlow<MapPackagesManager.MapPackage?>

/**
 * Pairs a pending request with its region flow, which may hold null.
 */
internal data class RequestHolder(
    val request: CompletableDeferred<Unit>,
    val flow: RegionFlow
)
