/*
 * Checks DeepLinkHandler on notification links built with Uri.parse. canHandle must refuse links
 * of another host, links lacking a required query value and paths it does not serve, without
 * starting an activity. parseCatchShared must accept a shared-catch link that carries only its
 * water id.
 */
package app.deeplink

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules by which a notification's link is taken or refused. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    private val application = RuntimeEnvironment.getApplication()
    /**
     * The handler gets a replaying shared flow of its own.
     */
    private val handler = DeepLinkHandler(application, MutableSharedFlow(replay = 1))

    @Test
    fun linksOfOtherHostsAndLinksWithoutTheirRequiredValuesAreRefusedAndOpenNothing() {
        // Refused cases, in order: another host, a shared catch without waterId, a like whose
        // likesCount is not a number, a like without contestMarkId, and an unserved path.
        listOf(
            "https://notfishingapp.example/catchShared?waterId=7",
            "https://fishingapp.example/catchShared?waterName=Lake",
            "https://fishingapp.example/catchLiked?likesCount=12abc&contestMarkId=m1",
            "https://fishingapp.example/catchLiked?likesCount=3",
            "https://fishingapp.example/settings?waterId=7",
        ).forEach { link -> assertFalse(link, handler.canHandle(Uri.parse(link))) }
        // Refusal must not start an activity either.
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun aSharedCatchNeedsOnlyItsWater() {
        // The non-numeric latitude does not block parsing, and the missing waterName reads as
        // null.
        val shared = handler.parseCatchShared(Uri.parse("https://fishingapp.example/catchShared?waterId=7&latitude=north")) as CatchLink.SharedCatch
        assertEquals(7L, shared.waterId)
        assertNull(shared.waterName)
    }
}
