package app.sonar3

import kotlinx.coroutines.CoroutineScope

// Resets the controller's sonar session.
class ResetSuspend(
    private val controller: ScanController,
) {
    /**
     * Suspends until the session wrapper's reset returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) = controller.sonarSessionWrapper.reset()
}
