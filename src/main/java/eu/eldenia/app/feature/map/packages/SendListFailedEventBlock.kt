/*
 * A suspending block that ignores its CoroutineScope argument and only calls sendListFailedEvent
 * on the given manager.
 */
package eu.eldenia.app.feature.map.packages

import kotlinx.coroutines.CoroutineScope

internal class SendListFailedEventBlock(private val impl: MapPackagesManagerImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        impl.sendListFailedEvent()
    }
}
