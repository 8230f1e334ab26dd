/*
 * Drives a points-redemption screen: on creation it loads the user's points and the count of
 * not-uploaded scans into one view state, and then it handles user actions. The UI observes
 * stateFlow for rendering and eventFlow for one-off navigation, and it sends actions into
 * dispatch. The retry action runs a chain of steps in a fixed order: checkPremiumStatus,
 * validateAgreements, refreshPoints and processPremiumCheck, ending in useRewardPoints or
 * emitRewardsReady. Failures along the way add entries to the state's messages list, and the UI
 * removes them again through removeMessage.
 */
package dalnoro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsService
import analytics.events.SelectRedeemPointsEvent
import activationsuccess.PremiumActivationTracker
import app.agreement2.AgreementStatus
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.factory.subscriptions.FetchUserPoints
import app.factory.subscriptions.GetNotUploadedScans
import app.factory.subscriptions.GetPointsForScans
import app.factory.subscriptions.GetPremiumState
import app.factory.subscriptions.OrderUsingPoints
import app.factory.subscriptions.RefreshPremiumFeatures
import app.factory.subscriptions.SignInRequiredFailure
import app.factory.subscriptions.UpdateVerificationStatus
import app.factory.subscriptions.ValidateUserAgreements
import app.subscriptions.store.AppSettingsStore
import billing.SubscriptionStatus
import eu.eldenia.features.subscriptions.domain.failure.UserPointsFailure
import app.result.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RewardsViewModel(
    private val dalnoRoProvider: RegionalUiProvider,
    private val rewardsUrlProvider: ActiveContestsAction,
    private val fetchUserPoints: FetchUserPoints,
    private val getPointsForScans: GetPointsForScans,
    private val getNotUploadedScans: GetNotUploadedScans,
    private val logAnalyticsEvent: AnalyticsService,
    private val orderUsingPoints: OrderUsingPoints,
    private val getPremiumState: GetPremiumState,
    private val premiumActivationTracker: PremiumActivationTracker,
    private val refreshPremiumFeatures: RefreshPremiumFeatures,
    private val appSettingsWrapper: AppSettingsStore,
    private val mapper: UserPointsMapper,
    private val userRepository: AgreementStatus,
    private val updateVerificationStatus: UpdateVerificationStatus,
    private val validateUserAgreements: ValidateUserAgreements,
) : ViewModel() {

    /**
     * Holds the loading flag, the header icons and texts, the mapped points state and the queue of
     * messages waiting to be shown.
     */
    private val mutableState = MutableStateFlow(DalnoRoViewState())
    val stateFlow = mutableState.asStateFlow()

    /**
     * Has no replay and no extra buffer, so an event emitted while nothing is collecting is lost
     * rather than delivered later.
     */
    private val eventChannel = MutableSharedFlow<DalnoRoNavigation>()
    val eventFlow = eventChannel.asSharedFlow()

    init {
        loadData()
    }

    /**
     * The result of fetchUserPoints is ignored, and the screen is built from getPointsForScans. If
     * the scans lookup fails, the count falls back to 0. For example, points success with scans
     * failure gives createState(points, 0), and a points failure gives the default state.
     */
    private fun loadData() = viewModelScope.launch {
        fetchUserPoints()
        val pointsResult = getPointsForScans()
        val baseState = if (pointsResult is Result.Success) {
            val userPoints = pointsResult.value
            val imagesResult = getNotUploadedScans()
            val unuploadedCount = if (imagesResult is Result.Success) imagesResult.value else 0
            mapper.createState(userPoints, unuploadedCount)
        } else {
            mapper.createDefaultState()
        }

        // Every branch above ends here, so loading is always cleared once the first load finishes.
        // The header fields come from the regional provider, not from the points result.
        mutableState.update {
            it.copy(
                isLoading = false,
                firstIconRes = dalnoRoProvider.iconRes,
                secondIconRes = dalnoRoProvider.badgeIconRes,
                firstText = dalnoRoProvider.title,
                secondText = dalnoRoProvider.subtitle,
                uiState = baseState,
            )
        }
    }

    /**
     * Appends without de-duplicating, so two failed retries queue two Retry entries.
     */
    private fun showMessage(state: DalnoRoState) {
        mutableState.update {
            it.copy(
                messages = it.messages + state,
            )
        }
    }

    /**
     * Drops every message with this id; an unknown id leaves the list unchanged.
     */
    fun removeMessage(id: Long) {
        mutableState.update {
            it.copy(
                messages = it.messages.filter { message -> message.id != id },
            )
        }
    }

    /**
     * Each action runs in its own coroutine in viewModelScope, so any unfinished work is cancelled
     * when the ViewModel is cleared.
     */
    fun dispatch(action: DalnoRoEvent) {
        viewModelScope.launch {
            when (action) {
                is DalnoRoEvent.OnDismissed -> {
                    eventChannel.emit(DalnoRoNavigation.OpenHistory)
                }
                is DalnoRoEvent.OnRetryClicked -> {
                    logAnalyticsEvent(SelectRedeemPointsEvent.INSTANCE)
                    // A non-null result is an account step the user must finish first; the redeem
                    // flow stops after navigating there.
                    val action = checkPremiumStatus()
                    if (action == null) {
                        validateAgreements()
                    } else {
                        eventChannel.emit(action)
                    }
                }
                is DalnoRoEvent.OnUpdateAgreementsClicked -> {
                    removeMessage(action.messageId)
                    eventChannel.emit(DalnoRoNavigation.OpenAccountsAndAgreements)
                }
                is DalnoRoEvent.OnCloseClicked -> {
                    eventChannel.emit(DalnoRoNavigation.NavigateBack)
                }
                is DalnoRoEvent.OnDialogDismissed -> {
                    removeMessage(action.messageId)
                    if (action.exitView) {
                        eventChannel.emit(DalnoRoNavigation.CloseScreen)
                    }
                }
                is DalnoRoEvent.OnScanClicked -> {
                    eventChannel.emit(DalnoRoNavigation.OpenWebView(rewardsUrlProvider.getUrl()))
                }
            }
        }
    }

    // Returns the step the user has to complete before redeeming, or null when none is needed.
    private suspend fun checkPremiumStatus(): DalnoRoNavigation? {
        // Refreshes the verification status before userRepository is read, so the checks below see
        // the updated values.
        updateVerificationStatus()
        val user = userRepository.result
        return when {
            // Unsigned or pending users get null and go on to validateAgreements, where a sign-in
            // failure routes them to authentication. The empty-email check comes first, so a user
            // with no email and no validation is sent to AddEmailAddress.
            userRepository.isSigned && !userRepository.isPending -> {
                when {
                    user.email.isEmpty() -> {
                        DalnoRoNavigation.AddEmailAddress
                    }
                    !user.isValidated -> {
                        DalnoRoNavigation.OpenVerifyEmailAddress
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Reached only when the user is not Active. A successful refresh records the activation and
     * navigates on; a failed one only shows Retry.
     */
    private suspend fun emitRewardsReady() {
        val result = refreshPremiumFeatures()
        if (result is Result.Success) {
            mutableState.update { it.copy(isLoading = false) }
            premiumActivationTracker.trackActivation()
            eventChannel.emit(DalnoRoNavigation.OpenAddEmailFragment)
        } else {
            mutableState.update { it.copy(isLoading = false) }
            showMessage(DalnoRoState.Retry)
        }
    }

    private suspend fun refreshPoints() {
        val result = getPointsForScans()
        if (result is Result.Success) {
            val userPoints = result.value
            // Read before the order is placed, and later shown in the PremiumExtended message.
            val orderedPoints: Long = userPoints.redeemableCount
            val useResult = orderUsingPoints(userPoints)
            if (useResult is Result.Success) {
                processPremiumCheck(orderedPoints)
            } else if (useResult is Result.Failure) {
                handleError(useResult.value)
            }
        } else if (result is Result.Failure) {
            handleError(result.value)
        }
        // Runs after every outcome, success or failure, and its result is ignored.
        fetchUserPoints()
    }

    private suspend fun processPremiumCheck(orderedPoints: Long) {
        val premiumState = getPremiumState()
        // A failed premium lookup counts as not premium and takes the emitRewardsReady path.
        val isPremiumResult = premiumState is Result.Success && premiumState.value is SubscriptionStatus.Active
        if (isPremiumResult) {
            useRewardPoints(orderedPoints)
        } else {
            emitRewardsReady()
        }
    }

    private suspend fun useRewardPoints(orderedPoints: Long) {
        premiumActivationTracker.trackActivation()
        appSettingsWrapper.setDalnoRoDisplayTime(0L)
        // Unlike in emitRewardsReady, the refresh result is not checked here; the PremiumExtended
        // message is shown either way.
        refreshPremiumFeatures()
        mutableState.update { it.copy(isLoading = false) }
        showMessage(DalnoRoState.PremiumExtended(orderedPoints))
    }

    private suspend fun validateAgreements() {
        val result = validateUserAgreements()
        if (result is Result.Success) {
            // This is the only place that sets loading to true. The later paths clear it again
            // through handleError, useRewardPoints or emitRewardsReady.
            mutableState.update { it.copy(isLoading = true) }
            refreshPoints()
        } else if (result is Result.Failure) {
            val error = result.value
            // Loading was never set on this path, so only a navigation or a message follows.
            when (error) {
                is SignInRequiredFailure -> eventChannel.emit(DalnoRoNavigation.OpenAuthentication)
                is NoInternetConnectionFailure -> showMessage(DalnoRoState.Empty)
                else -> showMessage(DalnoRoState.Retry)
            }
        }
    }

    /**
     * Clears the loading flag set in validateAgreements before queueing the message. Each listed
     * failure type maps to one DalnoRoState, and any other failure falls back to Retry.
     */
    private fun handleError(error: Failure) {
        mutableState.update { it.copy(isLoading = false) }
        when {
            error is NoInternetConnectionFailure -> showMessage(DalnoRoState.Empty)
            error is UserPointsFailure.PriceChangedFailure -> showMessage(DalnoRoState.Loading)
            error is UserPointsFailure.NotEnoughPointsFailure -> showMessage(DalnoRoState.Failed)
            else -> showMessage(DalnoRoState.Retry)
        }
    }
}
