/*
 * Turns the camera permission request, which answers through an activity result callback, into a
 * suspending call that returns Granted or Denied for that one permission.
 */
package eu.eldenia.app.utils.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.caldetia.peko.PermissionResult
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks for the camera permission that taking a photo of a mark needs, when it isn't granted yet. */
class PermissionManager {

    suspend fun requestPermission(activity: FragmentActivity, scope: CoroutineScope): PermissionResult {
        val permission = Manifest.permission.CAMERA
        // When the permission is already held, the user is not asked and no launcher is
        // registered.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return PermissionResult.Granted(listOf(permission))
        }
        return suspendCancellableCoroutine { continuation ->
            lateinit var launcher: ActivityResultLauncher<String>
            // The launcher is registered straight on the registry with no lifecycle owner, so it
            // is unregistered by hand, both on the answer and on cancellation; the random key
            // keeps concurrent requests apart.
            launcher = activity.activityResultRegistry.register(
                "permission-" + UUID.randomUUID(),
                ActivityResultContracts.RequestPermission(),
            ) { granted ->
                launcher.unregister()
                val result = if (granted) PermissionResult.Granted(listOf(permission)) else PermissionResult.Denied(listOf(permission))
                // A coroutine that was cancelled meanwhile is not resumed.
                if (continuation.isActive) continuation.resume(result)
            }
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(permission)
        }
    }
}
