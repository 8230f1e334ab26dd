/*
 * Checks which single event the promotions view model emits on resume for each mix of due
 * promotions, using real promotion preferences, display filters that return fixed answers and an
 * analytics service that records what it receives. Each resume call builds a fresh view model,
 * starts collecting its event flow, dispatches a resume and expects exactly one event. The tests
 * expect Premium Plus to win when due and to be marked shown, then the hardness promotion, then
 * the product list, which alone is logged, and otherwise a close carrying the given intent.
 */
package eu.eldenia.app.feature.promotions

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsService
import app.display3.DisplayFilter
import app.location2.PromotionPreferences
import eu.eldenia.app.feature.promotions.data.analytics.DisplayedPremiumPlanList
import eu.eldenia.app.feature.promotions.domain.SetPremiumPlusPromotionShownInteractorImpl
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeaturePromotionsViewModelTest {
    private val preferences = PromotionPreferences(ApplicationProvider.getApplicationContext<Context>())
    /**
     * Every value handed to analytics, in order; JUnit makes a new test instance for each test, so
     * each test starts with it empty.
     */
    private val logged = mutableListOf<Any?>()
    private val analytics = object : AnalyticsService {
        override suspend fun invoke(data: Any?): Any? {
            logged += data
            return Unit
        }
    }

    /**
     * A filter whose answer is fixed at due, however often it is asked.
     */
    private fun filter(due: Boolean) = object : DisplayFilter {
        override suspend fun shouldDisplay(): Boolean = due
    }

    /** Resumes the screen with these promotions due and answers the event it emits. */
    private fun resume(premiumPlus: Boolean, hardness: Boolean, productList: Boolean, intent: Intent? = null): ViewEvent {
        val container = object : FeaturePromotionPredicatesContainer {
            override val productListPromotion = filter(productList)
            override val hardnessPromotion = filter(hardness)
            override val premiumPlusPromotion = filter(premiumPlus)
        }
        val viewModel = FeaturePromotionsViewModel(container, analytics, SetPremiumPlusPromotionShownInteractorImpl(preferences))
        val events = mutableListOf<ViewEvent>()
        // The collector is launched and the looper idled before dispatching, so it is already
        // collecting when the resume emits its event.
        viewModel.viewModelScope.launch { viewModel.eventFlow.collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.dispatch(ViewAction.OnViewResumed(intent))
        shadowOf(Looper.getMainLooper()).idle()
        // Fails when the resume produced no event or more than one.
        return events.single()
    }

    @Test
    fun premiumPlusPromotionShowsTheProductListOnceMarkedShown() {
        assertFalse(preferences.premiumPlusPromotionWasShown)
        // Even with the other two promotions also due, the Premium Plus path yields the product
        // list and logs nothing.
        assertEquals(ViewEvent.ShowProductList, resume(premiumPlus = true, hardness = true, productList = true))
        assertTrue(preferences.premiumPlusPromotionWasShown)
        assertTrue(logged.isEmpty())
    }

    @Test
    fun laterPromotionsInOrderThenClose() {
        assertEquals(ViewEvent.ShowHardnessPromoView, resume(premiumPlus = false, hardness = true, productList = true))
        assertTrue(logged.isEmpty())
        assertEquals(ViewEvent.ShowProductList, resume(premiumPlus = false, hardness = false, productList = true))
        // Only the product-list result logged DisplayedPremiumPlanList; the earlier hardness
        // result added nothing.
        assertEquals(listOf<Any?>(DisplayedPremiumPlanList), logged)
        val next = Intent("next")
        assertEquals(ViewEvent.Close(next), resume(premiumPlus = false, hardness = false, productList = false, intent = next))
        // Premium Plus was never due in this test, so none of the three resumes marked it shown.
        assertFalse(preferences.premiumPlusPromotionWasShown)
    }
}
