/*
 * Checks the mappings from billing store codes to the app's billing values: ISO 8601 period
 * strings, integer recurrence modes and purchase states, and product type strings, including what
 * unmatched input turns into. It also round-trips a ProcessTransactionModel through
 * SharedPreferencesSubscriptionStore, where storing null clears the saved value.
 */
package app.subscriptions.mapping2

import androidx.test.core.app.ApplicationProvider
import app.subscriptions.store.SharedPreferencesSubscriptionStore
import billing.BillingPeriod
import billing.ProductType
import billing.RecurrenceMode
import billing2.Purchase
import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingMappingTest {

    @Test
    fun storeCodesBecomeTheAppsValues() {
        assertEquals(BillingPeriod.Every4Weeks, BillingPeriod.fromDuration("P4W"))
        assertEquals(BillingPeriod.Yearly, BillingPeriod.fromDuration("P1Y"))
        assertEquals(RecurrenceMode.Finite, 2.toRecurrenceMode())
        // An unmatched recurrence code maps to None, as an unmatched purchase state maps to
        // Unspecified below.
        assertEquals(RecurrenceMode.None, 7.toRecurrenceMode())
        assertEquals(ProductType.Subscription, "subs".toProductType())
        // Matching is case sensitive: upper case SUBS gives Purchase, not Subscription.
        assertEquals(ProductType.Purchase, "SUBS".toProductType())
        assertEquals(Purchase.PurchaseState.Pending, 2.toPurchaseState())
        assertEquals(Purchase.PurchaseState.Unspecified, 0.toPurchaseState())
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownBillingPeriodIsRefused() {
        // P2Y matches no BillingPeriod, so fromDuration throws instead of choosing a default.
        BillingPeriod.fromDuration("P2Y")
    }

    @Test
    fun theStoredPaymentInfoComesBackAndCanBeCleared() {
        val store = SharedPreferencesSubscriptionStore(ApplicationProvider.getApplicationContext())
        // A store with nothing saved returns null.
        assertNull(store.getSubscriptionPaymentInfo())

        val model = ProcessTransactionModel(200, "ok", "2027-01-01T00:00:00Z", true)
        store.setSubscriptionPaymentInfo(model)
        assertEquals(model, store.getSubscriptionPaymentInfo())

        store.setSubscriptionPaymentInfo(null)
        assertNull(store.getSubscriptionPaymentInfo())
    }
}
