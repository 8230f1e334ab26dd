/*
 * Suspends while background permissions are requested, then passes the result to sonarViewModel.
 */
package eu.eldenia.app.main

import kotlinx.coroutines.CoroutineScope

internal suspend fun MainSonarActivity.invokeInScope(scope: CoroutineScope) {
    val requestBackgroundPermissions = requestBackgroundPermissions(scope)
    sonarViewModel.handlePermissionResult(requestBackgroundPermissions)
}
