package runtime

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Asks the user for runtime permissions through the activity's result registry and suspends until
 * the answer comes: Granted when every one is granted (at once, without asking, when they already
 * are); otherwise Denied.Request while the system would still ask again (a rationale may be shown
 * first), Denied.Permanent once it would not.
 */
object RuntimePermissions {
    private val requestCount = AtomicInteger()

    /** Runtime permissions exist from Android 6 on; below it every one is granted at install. */
    fun shouldSkipRequest(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    suspend fun requestPermissions(activity: Activity, vararg permissions: String): DataResult {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return DataResult.Granted
        }
        val registry = (activity as ComponentActivity).activityResultRegistry
        val answers = withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine<Map<String, Boolean>> { continuation ->
                var launcher: ActivityResultLauncher<Array<String>>? = null
                launcher = registry.register(
                    "runtime.RuntimePermissions#${requestCount.incrementAndGet()}",
                    ActivityResultContracts.RequestMultiplePermissions(),
                ) { granted ->
                    launcher?.unregister()
                    if (continuation.isActive) continuation.resume(granted)
                }
                launcher.launch(arrayOf(*permissions))
            }
        }
        val denied = permissions.filter { answers[it] != true }
        return when {
            denied.isEmpty() -> DataResult.Granted
            answers.isEmpty() -> DataResult.Denied.Request
            denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> DataResult.Denied.Request
            else -> DataResult.Denied.Permanent
        }
    }
}
