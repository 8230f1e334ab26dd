package app.subscriptions

import android.os.Looper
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium screen's product list, through the app's component, with no store on the phone. */
@RunWith(RobolectricTestRunner::class)
class ProductListFragmentTest {

    @Test
    fun aSignedInUserWithoutPremiumGetsTheProductListAndNothingReadsAsBought() {
        val application = ApplicationProvider.getApplicationContext<SonarApplication>()
        val account = User2.empty.copy(id = 42, email = "angler@example.com", emailStatus = "validated", country = "LT")
        runBlocking { (application.userRepository as AuthenticationRepository).saveResult(account) }

        val activity = Robolectric.buildActivity(PremiumActivity::class.java, PremiumActivity.createIntent(application)).setup().get()
        fun productList() = activity.supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().firstOrNull()
        val deadline = System.currentTimeMillis() + 20_000
        while (productList() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val fragment = productList()
        assertTrue(fragment != null && fragment.isAdded)
        // The store's billing client never connects here: its purchases read as a setup failure.
        val purchases = runBlocking { PurchaseInjectors.inAppProductsRepository(application).getPurchases() }
        assertTrue(purchases is Either.Left && purchases.value is BillingClientSetupFailure)
        assertFalse(activity.isFinishing)
    }
}
