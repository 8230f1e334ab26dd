/*
 * Runs requestPermissions in the given scope and hands its result to permissionManager.
 */
package eu.eldenia.app.history.review

import kotlinx.coroutines.CoroutineScope

internal suspend fun eu.eldenia.app.history.review.SessionReviewActivity.addPhotoPermissions(
    scope: CoroutineScope
) {
    permissionManager.handleResult(requestPermissions(scope))
}
