package app.subscriptions

import activationsuccess.ActivationSuccessFragment
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.agreement.data.AuthenticationRepository
import app.auth.User2
import app.injection2.PurchaseInjectors
import arrow.core.Either
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.subscriptions.domain.failure.BillingClientSetupFailure
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.WebServicesAtStart
import testing.composeRoot
import testing.texts

/**
 * The premium screen's product list, through the app's component, with no store on the phone, over
 * the web services stand-in (its subscriptions.json: a yearly and a monthly standard product for
 * every country).
 */
@RunWith(RobolectricTestRunner::class)
class ProductListFragmentTest {
    @get:Rule
    val services = WebServicesAtStart()

    /**
     * Idles the main looper in 100 ms steps with 50 ms of real sleep between them, so background
     * threads progress, until done() holds or 20 seconds pass. On timeout it returns silently and
     * leaves the failure to the caller's assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun openProductList(): Pair<PremiumActivity, ProductListFragment?> {
        val application = ApplicationProvider.getApplicationContext<SonarApplication>()
        // A validated account with a fixed id and country, saved before the activity starts, so
        // the paywall opens for a signed-in user.
        val account = User2.empty.copy(id = 42, email = "angler@example.com", emailStatus = "validated", country = "LT")
        runBlocking { (application.userRepository as AuthenticationRepository).saveUser(account) }

        val activity = Robolectric.buildActivity(PremiumActivity::class.java, PremiumActivity.createIntent(application)).setup().get()
        // Re-read on every poll, because the fragment is attached only after the activity's
        // asynchronous work.
        fun productList() = activity.supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().firstOrNull()
        waitFor { productList() != null }
        // The fragment is still null here if the wait timed out; each test asserts on it or fails
        // dereferencing it.
        return activity to productList()
    }

    @Test
    fun aSignedInUserWithoutPremiumGetsTheProductListAndNothingReadsAsBought() {
        val application = ApplicationProvider.getApplicationContext<SonarApplication>()
        val (activity, fragment) = openProductList()
        assertTrue(fragment != null && fragment.isAdded)
        // The subscription service's products come; the store's details of them don't.
        val products = PurchaseInjectors.inAppProductsRepository(application)
        val offers = runBlocking { products.getProductOffers() }
        assertTrue(offers.toString(), offers is Either.Right)
        val offered = (offers as Either.Right).value
        // The service's order is kept: yearly first, then monthly.
        assertEquals(listOf("fdp.yearly.standard", "fdp.monthly.standard"), offered.map { it.productId.value })
        // Details come from the store, which is absent here, so the result is Left.
        assertTrue(runBlocking { products.getProductDetails(offered.toTypedArray()) }.isLeft())
        // The store's billing client never connects here: its purchases read as a setup failure,
        // and the subscription service verifies no purchase.
        val purchases = runBlocking { products.getPurchases() }
        assertTrue(purchases is Either.Left && purchases.value is BillingClientSetupFailure)
        assertTrue(runBlocking { products.getProcessTransaction("order", "token") }.isLeft())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun premiumTurnedOnShowsTheActivatedScreenWhichClearsThePurchasesErrorsAndClosesThePaywall() {
        val (activity, fragment) = openProductList()
        val preferences = activity.getSharedPreferences("promotion_preferences", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the error value is stored before the update is sent.
        preferences.edit().putString("purchase_premium_errors", "declined").commit()

        // Asking with the fragment as owner and its own factory returns the fragment's existing
        // instance if it already made one, so the action reaches the live screen.
        ViewModelProvider(fragment!!, fragment.viewModelFactory)[PremiumViewModel::class.java]
            .processAction(PaywallEvent.OnUpdatePremium(isPremiumPlus = false))
        var success: ActivationSuccessFragment? = null
        waitFor {
            success = activity.supportFragmentManager.fragments.filterIsInstance<ActivationSuccessFragment>().firstOrNull()
            // Waits for both the screen's Compose content and the cleared errors, which read as
            // the empty string rather than null.
            success?.view?.let { composeRoot(it) } != null && preferences.getString("purchase_premium_errors", null) == ""
        }

        assertEquals("", preferences.getString("purchase_premium_errors", null))
        val root = composeRoot(success!!.requireView())!!.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(texts(root).toString(), activity.getString(R.string.closeTitle) in texts(root))
        // Back closes it, and with it the paywall that it was shown over.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        // Drains main looper work queued by finishing before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
