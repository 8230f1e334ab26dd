/*
 * processAction launches each PaywallEvent in viewModelScope, and handle routes it. Some handlers
 * feed new events back into handle, such as offers received, activation succeeded or verification
 * failed. Screen state lives in mutableUiState, and dialogs in a list that only grows through show
 * and shrinks through dismiss by id. A purchase goes through these steps in order: selectProduct
 * sets isPurchaseInProgress and asks the screen to launch the billing flow. The screen then
 * reports OnPurchaseFlowCompleted. completePurchase verifies the purchases, and every outcome of
 * completePurchase ends by clearing isPurchaseInProgress.
 */
package app.subscriptions

import activationsuccess.PremiumActivationTracker
import analytics.AnalyticsService
import analytics.events.SubscriptionRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement2.AgreementStatus
import app.auth2.AgreementUseCase
import app.auth2.ZeroSupplier
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.factory.subscriptions.GetPremiumState
import app.factory.subscriptions.OffersUseCase
import app.factory.subscriptions.ProductOfferFetcher
import app.factory.subscriptions.ProductOffersManager
import app.factory.subscriptions.PurchaseEventsUseCase
import app.factory.subscriptions.SubscriptionStateUseCase
import app.location2.PromotionPreferences
import app.subscriptions.PaywallEvent.*
import billing.BillingPeriod
import billing.OfferPlanState
import billing.PurchaseResult
import com.android.billingclient.api.BillingClient.BillingResponseCode
import eu.eldenia.features.subscriptions.domain.failure.PremiumPurchaseFailure
import eu.eldenia.features.subscriptions.domain.interactor.VerifyPurchasesInteractor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lanmelia.PremiumCardType
import maintenance.ResourceTexts

/**
 * The paywall (ProductListScreen): loads the store's offers into purchase buttons, starts a
 * purchase for a signed-in user, verifies the completed purchase and reports the activation.
 * Dialogs wait in [messagesFlow] until dismissed; navigation goes out once through [eventsFlow].
 */
class PremiumViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val verifyPurchasesInteractor: VerifyPurchasesInteractor,
    private val productOffersManager: ProductOffersManager,
    private val premiumMapper: OfferTextMapper,
    private val resourceTexts: ResourceTexts,
    private val purchaseFailureMapper: ActiveContestsAction,
    private val subscriptionStateUseCase: SubscriptionStateUseCase,
    private val getPremiumState: GetPremiumState,
    private val userRepository: AgreementStatus,
    private val analyticsService: AnalyticsService,
    private val purchaseEventsUseCase: PurchaseEventsUseCase,
    private val productOfferFetcher: ProductOfferFetcher,
    private val offersUseCase: OffersUseCase,
    private val promotionPreferences: PromotionPreferences,
    private val agreementUseCase: AgreementUseCase,
    private val zeroSupplier: ZeroSupplier,
    private val premiumActivationTracker: PremiumActivationTracker,
) : ViewModel() {

    /**
     * Loading starts as true, so the screen shows its loading state before OnInit arrives.
     */
    private val mutableUiState = MutableStateFlow(ProductListUiState(areProductsLoading = true))
    internal val premiumUiState: StateFlow<ProductListUiState> = mutableUiState.asStateFlow()

    /**
     * Several outcomes can be waiting at once. Each stays in the list until an OnDialogDismissed
     * or OnUpdateAgreementsClicked with its id removes it.
     */
    private val mutableMessages = MutableStateFlow<List<PurchaseOutcome>>(emptyList())
    internal val messagesFlow: StateFlow<List<PurchaseOutcome>> = mutableMessages.asStateFlow()

    // Buffered, so an event sent while the screen's view is being recreated waits for it.
    private val events = Channel<UiAction>(Channel.BUFFERED)
    /**
     * Through receiveAsFlow, each event goes to one collector only, once, unlike the state flows,
     * which replay their current value.
     */
    internal val eventsFlow: Flow<UiAction> = events.receiveAsFlow()

    /**
     * Each event runs in its own coroutine, so two events can interleave at suspension points, for
     * example while verification or fetchStatus is awaited.
     */
    fun processAction(event: PaywallEvent) {
        viewModelScope.launch { handle(event) }
    }

    private suspend fun handle(event: PaywallEvent) {
        when (event) {
            is OnInit -> loadOffers(event.showYearPlan)
            is OnReceivedProductOfferDetails -> showOffers(event.productBundle, event.showYearPlan)
            OnRegularTermsAndConditionsClicked -> events.send(UiAction.OpenWebView(resourceTexts.subtitle))
            OnPrivacyPolicyClicked -> events.send(UiAction.OpenWebView(resourceTexts.message))
            OnPremiumPlusTermsAndConditionsClicked -> events.send(UiAction.OpenPremiumPlusTermsAndConditions)
            AboutDepthMapsClicked -> events.send(UiAction.OpenAboutDepthMaps)
            is OnUpdateAgreementsClicked -> {
                // The agreement dialog is removed before navigation goes out, so it isn't still
                // listed when the user comes back.
                dismiss(event.messageId)
                events.send(UiAction.UpdateAgreements)
            }
            is OnDialogDismissed -> dismiss(event.messageId)
            // A screen opened for the main view, or from a link, goes on to it; else it only closes.
            is CloseClicked -> events.send(
                when {
                    // The comparison with true treats a null returnToMain as false. returnToMain
                    // is checked before encodedPath, so a screen with both set opens OpenMain.
                    event.returnToMain == true -> UiAction.OpenMain
                    event.encodedPath != null -> UiAction.OpenMainView
                    else -> UiAction.Close
                }
            )
            is OnPurchaseProductSelected -> selectProduct(event)
            is OnPurchaseFlowCompleted -> completePurchase(event.productId, event.result)
            is OnUpdatePremium -> events.send(UiAction.ShowPremiumActive(event.isPremiumPlus))
            is OnPremiumActivationSucceeded -> {
                // Progress is cleared before the activation is tracked and announced.
                mutableUiState.update { it.copy(isPurchaseInProgress = false) }
                premiumActivationTracker.trackActivation()
                events.send(UiAction.ShowPremiumActive(event.isPremiumPlus))
            }
            is GetOfferDetailsFailed -> {
                // A failed fetch ends loading, because the filtered offersFlow may never emit.
                mutableUiState.update { it.copy(areProductsLoading = false) }
                show(outcomeOf(event.failure))
            }
            is OnVerifyPurchasesFailed -> {
                mutableUiState.update { it.copy(isPurchaseInProgress = false) }
                show(outcomeOf(event.failure))
            }
        }
    }

    private suspend fun loadOffers(showYearPlan: Boolean) {
        mutableUiState.update { it.copy(areProductsLoading = true) }
        // This collection runs in viewModelScope and outlives this call. Each OnInit adds one more
        // collector. Empty offer states are dropped, so areProductsLoading stays true until real
        // offers arrive or the fetch fails.
        subscriptionRepository.offersFlow
            .filter { it.items.isNotEmpty() || it.offerItems.isNotEmpty() }
            .onEach { handle(OnReceivedProductOfferDetails(it, showYearPlan)) }
            .launchIn(viewModelScope)
        // A failed status fetch goes back through handle, which clears loading and shows the
        // mapped outcome.
        subscriptionRepository.fetchStatus().onLeft { handle(GetOfferDetailsFailed(it)) }
    }

    private fun showOffers(plans: OfferPlanState, showYearPlan: Boolean) {
        // With showYearPlan only the yearly plans are offered.
        val standard = plans.items.filter {
            // A plan's period is judged by its last pricing phase. For example, with showYearPlan
            // set and one monthly and one yearly plan, only the yearly one is kept.
            !showYearPlan || it.basePlanOffer.pricingPhases.last().billingPeriod == BillingPeriod.Yearly
        }
        // The header comes from the first standard plan, or else the first plus offer. If both are
        // empty, the title and subtitle keep their previous values, and discount and timer become
        // null. A discount of 25.7 shows as 25, and 0 shows nothing.
        val first = standard.firstOrNull() ?: plans.offerItems.firstOrNull()
        mutableUiState.update { state ->
            state.copy(
                titleTranslationKey = first?.offerName ?: state.titleTranslationKey,
                subtitleTranslationKey = first?.offerToken ?: state.subtitleTranslationKey,
                discountValue = first?.discountPercentage?.toInt()?.takeIf { it > 0 },
                offerTimerValue = first?.takeIf { it.isPromotionActive }?.offerExpiry?.toString(),
                purchaseButtons = PurchaseButtonsBundleUiState(
                    plus = plans.offerItems.mapIndexed { index, offer ->
                        premiumMapper.toDisplayModel(offer, false).copy(accent = index == 0)
                    },
                    standard = standard.mapIndexed { index, offer ->
                        premiumMapper.toDisplayModel(offer, false).copy(accent = index == 0)
                    },
                ),
                firstPremiumCardType = if (plans.type == OfferPlanState.PlanType.PLUS) {
                    // A PLUS plan state puts the Premium Plus card first. Any other type puts
                    // Premium first.
                    PremiumCardType.PREMIUM_PLUS
                } else {
                    PremiumCardType.PREMIUM
                },
                areProductsLoading = false,
            )
        }
    }

    /**
     * The checks run in order: signed in, then agreed, then eligible. Only the first one that
     * fails acts, so a guest is never shown the agreement dialog.
     */
    private suspend fun selectProduct(event: OnPurchaseProductSelected) {
        when {
            // A guest signs in first, and a user who has not agreed to the terms agrees first.
            !userRepository.isLoggedIn -> events.send(UiAction.OpenAuthorization)
            !userRepository.isAgreed -> show(PurchaseOutcome.AgreementConsent)
            !event.isEligible -> show(PurchaseOutcome.NotEligible)
            else -> {
                // In-progress is set before the billing flow is launched. From here, only
                // completePurchase, activation or a verification failure clear it.
                mutableUiState.update { it.copy(isPurchaseInProgress = true) }
                events.send(UiAction.LaunchPurchaseFlow(event.productId.value, event.offerId?.value))
            }
        }
    }

    /**
     * A null result has a null code, so it passes the USER_CANCELED check and falls into the
     * Unknown branch.
     */
    private suspend fun completePurchase(productId: String, result: PurchaseResult?) {
        val purchases = result?.list.orEmpty()
        when {
            // Cancelling only clears progress and shows no dialog.
            result?.code == BillingResponseCode.USER_CANCELED ->
                mutableUiState.update { it.copy(isPurchaseInProgress = false) }

            // Also OK but with no purchases listed counts as unknown.
            result?.code != BillingResponseCode.OK || purchases.isEmpty() -> {
                mutableUiState.update { it.copy(isPurchaseInProgress = false) }
                show(PurchaseOutcome.Unknown)
            }

            else -> verifyPurchasesInteractor(VerifyPurchasesInteractor.Params(purchases)).fold(
                { handle(OnVerifyPurchasesFailed(it)) },
                {
                    // A purchase counts as Premium Plus when its productId is among the plus
                    // buttons shown now.
                    val isPremiumPlus = premiumUiState.value.purchaseButtons.plus
                        .any { it.productId.value == productId }
                    handle(OnPremiumActivationSucceeded(isPremiumPlus))
                },
            )
        }
    }

    /**
     * A PremiumPurchaseFailure that the mapper turns into null also ends as Unknown.
     */
    private fun outcomeOf(failure: Failure): PurchaseOutcome = when (failure) {
        NoInternetConnectionFailure -> PurchaseOutcome.NoInternet
        is PremiumPurchaseFailure ->
            purchaseFailureMapper.toErrorModel(failure)?.let { PurchaseOutcome.PurchaseFail(it) }
                ?: PurchaseOutcome.Unknown
        else -> PurchaseOutcome.Unknown
    }

    private fun show(message: PurchaseOutcome) {
        // The message is appended. Showing the same outcome twice lists it twice.
        mutableMessages.update { it + message }
    }

    private fun dismiss(messageId: Long) {
        // Every message with this id is removed. An id that isn't listed leaves the list as it
        // was.
        mutableMessages.update { messages -> messages.filterNot { it.id == messageId } }
    }
}
