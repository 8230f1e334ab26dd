/*
 * Drives PremiumViewModel through a successful purchase. Selecting a product emits
 * LaunchPurchaseFlow and marks a purchase in progress. Completing the billing flow with an OK
 * result then sends the purchases for verification, emits ShowPremiumActive, clears the
 * in-progress flag and records one activation with the tracker. Most collaborators are inert:
 * flows are empty, use cases return Unit or Right(Unit), and GetPremiumState throws, so this path
 * must never ask for premium state. Events are read one at a time from eventsFlow, and the main
 * looper is idled after each action so posted work runs.
 */
package app.subscriptions

import activationsuccess.PremiumActivationTracker
import analytics.AnalyticsService
import analytics.events.SubscriptionRepository
import android.content.Context
import app.agreement2.AgreementStatus
import app.auth.User2
import app.auth2.AgreementUseCase
import app.auth2.ZeroSupplier
import app.factory.subscriptions.GetPremiumState
import app.factory.subscriptions.OffersUseCase
import app.factory.subscriptions.ProductOfferFetcher
import app.factory.subscriptions.ProductOffersManager
import app.factory.subscriptions.PurchaseEventsUseCase
import app.factory.subscriptions.SubscriptionStateUseCase
import app.location2.PromotionPreferences
import app.location2.ResourceProvider2
import app.result.Result
import arrow.core.right
import billing.OfferId
import billing.PurchaseResult
import com.android.billingclient.api.BillingClient.BillingResponseCode
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import eu.eldenia.features.subscriptions.domain.interactor.VerifyPurchasesInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import maintenance.ResourceTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PremiumViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every Params passed to the verify interactor, in call order; the test expects exactly one.
     */
    private val verified = mutableListOf<VerifyPurchasesInteractor.Params>()
    private val tracker = PremiumActivationTracker()

    /**
     * A user stub whose checks all report a signed-in, agreed, signed and valid user, with
     * User2.empty as its data.
     */
    private val signedInUser = object : AgreementStatus {
        override fun getResult() = User2.empty
        override fun getCurrentUser() = User2.empty
        override fun getUser() = User2.empty
        override fun isLoggedIn() = true
        override fun getHasGuestData() = false
        override fun getHasUserData() = true
        override fun isAgreed() = true
        override fun isPending() = false
        override fun isSigned() = true
        override fun isValid() = true
        override suspend fun saveUser(p0: User2?): Any? = Unit
    }

    private val viewModel = PremiumViewModel(
        object : SubscriptionRepository {
            override val statusFlow = emptyFlow<billing.ProductOfferSet?>()
            override val offersFlow = emptyFlow<billing.OfferPlanState>()
            override suspend fun fetchOffers() = Unit
            override suspend fun fetchStatus() = Unit.right()
        },
        object : VerifyPurchasesInteractor {
            override suspend fun invoke(data: VerifyPurchasesInteractor.Params) = Unit.right().also { verified += data }
        },
        object : ProductOffersManager {},
        OfferTextMapper(ResourceProvider2(context)),
        object : ResourceTexts {
            override fun getMessage() = "privacy"
            override fun getSubtitle() = "terms"
            override fun getTitle() = "store"
        },
        ActiveContestsAction(ResourceProvider2(context)),
        object : SubscriptionStateUseCase {},
        object : GetPremiumState {
            // Throws if called, so any read of premium state during the purchase fails the test.
            override suspend fun invoke() = error("not asked")
        },
        signedInUser,
        object : AnalyticsService {
            override suspend fun invoke(data: Any?): Any? = Unit
        },
        object : PurchaseEventsUseCase {},
        object : ProductOfferFetcher {
            override suspend fun fetchOffer(p0: ProductOffer?): Any? = Unit
            override suspend fun invoke(data: Any?): Any? = Unit
        },
        object : OffersUseCase {},
        PromotionPreferences(context),
        object : AgreementUseCase {
            override suspend fun invoke(data: AgreementUseCase.Params) = Unit.right()
        },
        object : ZeroSupplier {
            override suspend fun invoke(): Any? = Unit
        },
        tracker,
    )

    /**
     * Blocks the thread until eventsFlow emits and takes exactly one event per call.
     */
    private fun nextEvent() = runBlocking { viewModel.eventsFlow.first() }

    @Test
    fun aSelectedProductIsBoughtVerifiedAndActivated() {
        var activations = 0
        // Unconfined runs the collector in the emitting thread at once, so the count is current
        // when it is asserted.
        tracker.observeActivations().onEach { activations++ }.launchIn(CoroutineScope(Dispatchers.Unconfined))

        viewModel.processAction(PaywallEvent.OnPurchaseProductSelected(ProductId("yearly"), OfferId("intro"), true))
        ShadowLooper.idleMainLooper()
        // The launch action carries the product and offer ids as plain strings.
        assertEquals(UiAction.LaunchPurchaseFlow("yearly", "intro"), nextEvent())
        assertTrue(viewModel.premiumUiState.value.isPurchaseInProgress)

        val purchase = PurchaseResult.Data(ProductId("yearly"), "token-1")
        // An OK response carrying the single purchase with its token stands for the completed
        // billing flow.
        viewModel.processAction(
            PaywallEvent.OnPurchaseFlowCompleted("yearly", "intro", PurchaseResult(BillingResponseCode.OK, listOf(purchase)))
        )
        ShadowLooper.idleMainLooper()

        // The single verify call carries exactly the purchase from the billing result, nothing
        // added or dropped.
        assertEquals(listOf(purchase), verified.single().purchases)
        assertEquals(UiAction.ShowPremiumActive(false), nextEvent())
        assertFalse(viewModel.premiumUiState.value.isPurchaseInProgress)
        assertEquals(1, activations)
    }
}
