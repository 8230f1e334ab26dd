package app.injection2

import android.location.Address
import android.location.Geocoder
import app.agreement.data.AuthenticationRepository
import app.auth.User2
import app.event2.AddItemAction
import app.event2.OnSelectedMarkChanged
import app.event2.ShareMark
import app.event2.UiMessage
import app.files.FileInfo
import app.files.FileStatus2
import app.flow2.Flow
import app.flow2.applyMiddleware
import app.flow2.createMiddleware
import app.flow2.createStore
import app.marks3.Mark
import app.scan.splitter.ScanScreenState
import app.zaldetro.ContestState
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.marksComponent
import testing.store
import testing.tellOnline
import testing.waitFor
import java.time.OffsetDateTime
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A catch's check before the contest's share (ContestMarkUploader) as the review's marks
 * middleware runs it when a signed-in user who agreed saves and selects the catch: the middleware as
 * ScanReviewMarksInjectors builds it, over a store of the review's state.
 */
@RunWith(RobolectricTestRunner::class)
class ScanReviewContestShareTest {

    private val shareDialog = AddItemAction(UiMessage.CatchDialog(ContestState.ShareDialog))

    private fun catch(id: String, photos: List<FileInfo>) = Mark(
        id, 54.0, 25.0, "Old pier", "Lake Asveja", markPhotos = photos,
        userDefinedTime = OffsetDateTime.now().toString(), markData = MapMark.ZaldeTro(fishId = "12", length = 45.0, weight = 2500),
    )

    /** The value at the end of the chain of [names] of private fields, from this object on. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(vararg names: String): T = names.fold(this) { owner, name ->
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
    } as T

    /** Selects [mark] as its edit is saved, in the review's marks middleware, then sends [then]; [check] gets the actions it sends on. */
    private fun selected(mark: Mark, vararg then: Any, check: (List<Any>) -> Unit) {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val component = marksComponent(app)
        app.userRepository = SplashInjectors.userRepository(app)
        runBlocking {
            (app.userRepository as AuthenticationRepository)
                .saveUser(User2.empty.copy(id = 7, name = "Pia", email = "pia@example.com", emailStatus = "validated"))
        }
        component.store(mark)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val marks = ScanReviewMarksInjectors.marks(component, scope, ScanReviewMarksInjectors.marksManager(component))
            // The catch's place is in Lithuania, as the check's geocoder tells.
            shadowOf(marks.field<Geocoder>("validateMark", "addressProvider", "geocoder"))
                .setFromLocation(listOf(Address(Locale.UK).apply { countryCode = "lt" }))
            val sent = CopyOnWriteArrayList<Any>()
            val store = applyMiddleware(
                scope.createStore<Any?, Any>({ state, _ -> state }, ScanScreenState(), null),
                marks.flow as Flow,
                createMiddleware { _, next, action -> sent += action; next(action) },
            )
            tellOnline(app)
            store.dispatch(OnSelectedMarkChanged(mark.id, isMarkEditSaved = true))
            then.forEach { store.dispatch(it) }
            check(sent)
        } finally {
            scope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aValidCatchIsOfferedForTheContestsShare() = selected(catch("catch-1", listOf(FileInfo("photo-1", 2048, FileStatus2.Local)))) { sent ->
        waitFor({ "$sent" }) { shareDialog in sent }
    }

    @Test
    fun aCatchWithoutAPhotoIsNotOffered() = selected(catch("catch-2", emptyList())) { sent ->
        // The check geocodes the catch's place (a second's wait) before its photos are checked.
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        assertFalse("$sent", shareDialog in sent)
    }

    @Test
    fun aCatchNeverSharedGetsNoStopSharingPromptWhenTheContestIsMissing() =
        selected(catch("catch-3", emptyList()), ShareMark("catch-3", isShared = false)) { sent ->
            val error = AddItemAction(UiMessage.CatchDialog(ContestState.UnknownError))
            waitFor({ "$sent" }) { error in sent }
            assertFalse("$sent", AddItemAction(UiMessage.CatchDialog(ContestState.StopSharing)) in sent)
        }

}
