/*
 * Recognises catch deep links on a fixed domain and turns their query parameters into a CatchLink.
 * It then brings the main screen forward and publishes the link through a shared flow. canHandle
 * drives the whole path, so launching is a side effect of the check. The parse methods return null
 * when required parameters are missing or cannot be parsed, and a null link launches nothing. The
 * flow emission runs in the PendingIntent's send-finished callback, half a second after the send.
 */
package app.deeplink

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import eu.eldenia.core.location.NullableCoordinates
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds

class DeepLinkHandler(
    private val applicationContext: Context,
    private val stateFlow: MutableSharedFlow<CatchLink?>,
) : UriHandler2 {

    /**
     * Returns true only when a link was parsed and launched. A matching host with an unknown path
     * or bad parameters returns false.
     */
    override fun canHandle(uri: Uri): Boolean {
        val isDeeperHost = isDeeperHost(uri)
        if (!isDeeperHost) {
            return false
        }

        // If a path holds both markers, the liked branch wins.
        val maybeCatchLink = when {
            isCatchLiked(uri) -> parseCatchLiked(uri)
            isCatchShared(uri) -> parseCatchShared(uri)
            else -> null
        }

        launchMainScreen(maybeCatchLink)

        return maybeCatchLink != null
    }

    fun isDeeperHost(uri: Uri): Boolean {
        // Accepts the bare domain or any subdomain of it. A URI without a host or a path is
        // rejected.
        val host = uri.host ?: return false
        return uri.path != null &&
            (host == "fishingapp.example" || host.endsWith(".fishingapp.example"))
    }

    fun isCatchLiked(uri: Uri): Boolean {
        // This is a substring match, so the marker may sit anywhere in the path.
        return uri.path?.contains("catchLiked") == true
    }

    fun isCatchShared(uri: Uri): Boolean {
        return uri.path?.contains("catchShared") == true
    }

    fun parseCatchLiked(uri: Uri): CatchLink? {
        val likes: Int? = uri.getQueryParameter("likesCount")?.toIntOrNull()
        val contestMarkId: String? = uri.getQueryParameter("contestMarkId")

        // Both parameters are required. For example, likesCount=abc makes toIntOrNull return null,
        // and the whole result is null.
        return if (likes != null && contestMarkId != null)
            CatchLink.LikedCatch(
                likesCount = likes,
                contestMarkId = contestMarkId
            )
        else
            null
    }

    fun parseCatchShared(uri: Uri): CatchLink? {
        val waterId: Long? = uri.getQueryParameter("waterId")?.toLongOrNull()
        val waterName: String? = uri.getQueryParameter("waterName")
        val longitude: Double? = uri.getQueryParameter("longitude")?.toDoubleOrNull()
        val latitude: Double? = uri.getQueryParameter("latitude")?.toDoubleOrNull()

        // Only waterId is required. A missing name stays null, and missing or unparsable
        // coordinates reach the coordinate factories as null.
        return if (waterId != null)
            CatchLink.SharedCatch(
                waterId = waterId,
                waterName = waterName,
                longitude = NullableCoordinates.longitudeFromDouble(longitude),
                latitude = NullableCoordinates.latitudeFromDouble(latitude)
            )
        else
            null
    }

    fun launchMainScreen(catchLink: CatchLink?) {
        if (catchLink == null) return

        val intent = Intent().apply {
            setClassName(applicationContext, "eu.eldenia.app.scan.live.MainScreenActivity")
            // Together, these flags reuse an existing instance of the activity on top of the task
            // and clear any activities above it, instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("__push_notification_launched___", true)
        }

        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        // The callback blocks its thread for half a second and then emits. This means collectors
        // of stateFlow receive the link no sooner than half a second after the send.
        pendingIntent.send(
            0,
            { _, _, _, _, _ ->
                runBlocking {
                    delay(0.5.seconds)
                    stateFlow.emit(catchLink)
                }
            },
            null
        )
    }
}
