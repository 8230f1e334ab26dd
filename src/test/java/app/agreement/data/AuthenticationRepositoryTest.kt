/*
 * Checks how AuthenticationRepository judges the sign-in state from what UserCache has stored:
 * nothing, a guest, or an account before and after its e-mail is validated. Every check uses a
 * fresh repository over the same preferences file.
 */
package app.agreement.data

import android.content.Context
import app.auth.User2
import app.auth5.UserCache
import app.auth5.UserRemoteSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthenticationRepositoryTest {
    /**
     * One preferences file named "user", shared by every repository this test builds.
     */
    private val preferences =
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)

    // The sign-in state is read from storage only; no call reaches the web service.
    private val remote = Proxy.newProxyInstance(
        UserRemoteSource::class.java.classLoader,
        arrayOf(UserRemoteSource::class.java),
    ) { _, method, _ -> error("unexpected remote call ${method.name}") } as UserRemoteSource

    // A new cache each time, so what is read back comes from the preferences.
    private fun repository() = AuthenticationRepository(Dispatchers.Unconfined, UserCache(preferences), remote)

    @Test
    fun nobodyStoredIsNotSignedIn() {
        val repository = repository()
        assertFalse(repository.isSigned())
        assertFalse(repository.isLoggedIn())
        assertFalse(repository.isValid())
        // With nothing stored, getUser returns User2.empty rather than null.
        assertEquals(User2.empty, repository.getUser())
    }

    @Test
    fun storedGuestIsSignedInAndPending() {
        // Written through one repository and read through the next, so the flags below depend only
        // on the saved guest.
        runBlocking { repository().saveUser(User2.anonymous) }
        val repository = repository()
        assertTrue(repository.isSigned())
        assertTrue(repository.isPending())
        assertTrue(repository.getHasGuestData())
        assertFalse(repository.isValid())
        assertFalse(repository.isAgreed())
    }

    @Test
    fun storedAccountIsValidAndAgreedOnlyWhenValidated() {
        // An id and e-mail are enough for isValid and getHasUserData; the status "unvalidated"
        // still leaves isAgreed false.
        val account = User2.empty.copy(id = 42, email = "angler@example.com", emailStatus = "unvalidated")
        runBlocking { repository().saveUser(account) }
        assertTrue(repository().isValid())
        assertTrue(repository().getHasUserData())
        assertFalse(repository().isPending())
        assertFalse(repository().isAgreed())

        // Saving again replaces the stored user, and "validated" is the status that turns isAgreed
        // on.
        runBlocking { repository().saveUser(account.copy(emailStatus = "validated")) }
        assertTrue(repository().isAgreed())
        // getCurrentUser reports the stored id as a Long.
        assertEquals(42L, repository().getCurrentUser().id)
    }
}
