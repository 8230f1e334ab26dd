/*
 * Checks the first event the premium view model sends on init for an unpaid user, with the user's
 * country as the only thing that changes. outcomeFor saves a user with that country to a
 * repository backed by shared preferences, starts collecting the first event, dispatches OnInit,
 * runs the main looper and returns what arrived.
 */
package eu.eldenia.features.subscriptions.presentation.premium

import android.content.Context
import app.agreement.data.AuthenticationRepository
import app.auth.User2
import app.auth5.UserCache
import app.auth5.UserRemoteSource
import app.factory.subscriptions.CountrySupportCheck
import app.factory.subscriptions.GetPremiumState
import app.result.Result
import billing.SubscriptionStatus
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PremiumViewModelTest {
    /**
     * The "user" preferences back the UserCache that the repository reads the saved user from.
     */
    private val preferences =
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)

    /**
     * Every call on this proxy throws, so any network request for the user fails the test.
     */
    private val remote = Proxy.newProxyInstance(
        UserRemoteSource::class.java.classLoader,
        arrayOf(UserRemoteSource::class.java),
    ) { _, method, _ -> error("unexpected remote call ${method.name}") } as UserRemoteSource

    // The store answers unpaid: no subscription.
    private val unpaid = object : GetPremiumState {
        override suspend fun invoke(): Result<SubscriptionStatus> = Result.Success(SubscriptionStatus.None(false))
    }

    private fun outcomeFor(country: String): PremiumOutcome {
        val account = User2.empty.copy(id = 42, email = "angler@example.com", country = country)
        // Dispatchers.Unconfined runs the repository's work on the calling thread, so saveUser is
        // done when runBlocking returns.
        val users = AuthenticationRepository(Dispatchers.Unconfined, UserCache(preferences), remote)
        runBlocking { users.saveUser(account) }
        val viewModel = PremiumViewModel(unpaid, users, CountrySupportCheck(users))
        // Collection starts before dispatch, so the event cannot be sent before anyone listens;
        // Main.immediate starts it at once on the main thread.
        val outcome = CoroutineScope(Dispatchers.Main.immediate).async { viewModel.eventFlow.first() }
        viewModel.dispatch(PremiumAction.OnInit(encodedPath = null, showOffers = false))
        // getCompleted throws if no event arrived while the looper ran.
        ShadowLooper.idleMainLooper()
        return outcome.getCompleted()
    }

    @Test
    fun unpaidUserIsShownTheOffers() {
        // With "lt" the country check lets the flow go on to the offers.
        assertEquals(PremiumOutcome.Proceed, outcomeFor("lt"))
    }

    @Test
    fun unpaidUserInACountryWithoutSalesGetsTheCountryDialog() {
        // With "by" the country check stops the flow with Failed.
        assertEquals(PremiumOutcome.Failed, outcomeFor("by"))
    }
}
