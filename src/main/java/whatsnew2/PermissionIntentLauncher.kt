/*
 * Forwards each IntentSenderRequest to the wrapped activity-result launcher, whose registered
 * callback then receives the outcome.
 */
package whatsnew2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

class PermissionIntentLauncher(
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, *>
) : (IntentSenderRequest) -> Unit {
    override operator fun invoke(request: IntentSenderRequest) {
        launcher.launch(request)
    }
}
