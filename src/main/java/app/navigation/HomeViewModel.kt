/*
 * Drives the navigation drawer and home screen by turning incoming NavigationEvent values and
 * several observed flows into one NavigationState and one-shot NavigationAction effects. At
 * construction it starts collectors for email validation, authentication state, contests config,
 * unread feed count and premium activations. Most of these feed back through dispatch; premium
 * activations call refreshPremiumState directly. dispatch handles each event in its own
 * viewModelScope coroutine, updates _state through copy and emits navigation effects on
 * _eventFlow. Guest status is stored as isExitAvailable, which later decides the logout path, the
 * summer contest flag and whether a route opens the authorization dialog instead.
 */
package app.navigation

import app.auth.User2
import app.auth2.DataSink
import app.auth2.ExtenderConnectionManager
import account.HasRejectedMandatoryAgreements
import app.auth2.OnePort
import activationsuccess.PremiumActivationTracker
import analytics.AnalyticsEvent
import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement2.AgreementService
import app.agreement2.AgreementStatus
import app.agreement2.UserState
import app.location2.PromotionPreferences
import app.location2.ResourceProvider
import app.device2.NetworkState
import app.analytics.events.SummerCatchMainMenuClickEvent
import app.contests2.ContestsInteractors
import app.contests2.GetUnreadFeedCountRequestParams
import eu.eldenia.app.feature.accounts.update.email.EmailVerificationPeriodicChecker
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import arrow.core.Either
import billing.SubscriptionStatus
import analytics.events.SubscriptionRepository
import app.factory.subscriptions.GetPointsForScans
import app.factory.subscriptions.GetPremiumState
import app.factory.subscriptions.IsUserCountrySupported
import app.marks4.DisplayPredicate
import app.result.Result
import maintenance.ResourceTexts

class HomeViewModel(
    // Deps
    private val navigationModel: AppLanguageProvider,
    private val getUser: DataSink,
    private val authenticationRepository: AgreementService,
    private val completeLogout: ExtenderConnectionManager,
    private val guestUserLogout: OnePort,
    private val connectionUtils: NetworkState,
    private val emailVerificationPeriodicChecker: EmailVerificationPeriodicChecker,
    private val urlProvider: ResourceTexts,
    private val resourceProvider: ResourceProvider,
    private val getPointsForScans: GetPointsForScans,
    private val hasRejectedMandatoryAgreements: HasRejectedMandatoryAgreements,
    private val contestInteractors: ContestsInteractors,
    private val logAnalyticsEvent: AnalyticsService,
    private val userRepository: AgreementStatus,
    private val prefs: PromotionPreferences,
    private val isUserCountrySupported: IsUserCountrySupported,
    private val getPremiumState: GetPremiumState,
    private val productOffersManager: SubscriptionRepository,
    private val premiumActivationTracker: PremiumActivationTracker,
    private val ratePredicate: DisplayPredicate,
) : ViewModel() {

    // Jobs
    private var contestsConfigJob: Job? = null
    /**
     * Both jobs hold the inner collectors started by launchIn, not the outer jobs returned by the
     * observe methods. ConfirmLogoutClicked cancels both and sets them to null, and nothing in
     * this class starts them again.
     */
    private var unreadFeedCountJob: Job? = null

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * action, and an action emitted while nobody collects is dropped. The effects are therefore
     * one-shot and are never replayed to a new screen.
     */
    private val _eventFlow = MutableSharedFlow<NavigationAction>()
    internal val eventFlow: SharedFlow<NavigationAction> = _eventFlow.asSharedFlow()

    // State
    private val _state = MutableStateFlow(NavigationState())
    /**
     * The UI reads this read-only view, and every change goes through _state.update so that
     * concurrent coroutines do not overwrite each other's fields.
     */
    val stateFlow: StateFlow<NavigationState> = _state.asStateFlow()

    /**
     * Each observer launches its own coroutine, so the call order only sets start order, not
     * completion order. OnInit is not dispatched here, so showStore keeps its default until
     * something outside sends OnInit.
     */
    init {
        observeEmailValidationFlow()
        observeAuthState()
        observeContestsConfig()
        observeContestFeedCount()
        observePremiumActivation()
    }

    /**
     * Returns a snapshot, which can already be outdated after the caller's next suspension point.
     */
    private fun getState(): NavigationState = _state.value

    fun observeEmailValidationFlow(): Job {
        return viewModelScope.launch {
            emailVerificationPeriodicChecker
                .validationFlow
                .collectLatest {
                    // Every emission marks the account complete, and the emitted value itself is
                    // not read.
                    dispatch(NavigationEvent.OnEmailVerificationStateChanged(true))
                }
        }
    }

    private fun observeAuthState(): Job {
        return viewModelScope.launch {
            authenticationRepository
                .state
                .collectLatest {
                    // dispatch only launches a coroutine and returns, so collectLatest has almost
                    // nothing to cancel, and each auth state is handled in its own dispatched
                    // coroutine.
                    dispatch(NavigationEvent.OnAuthenticationStateChanged(it as UserState))
                }
        }
    }

    private fun observeContestsConfig(): Job {
        return viewModelScope.launch {
            // When the config flow cannot be obtained, the failure is logged and an empty flow is
            // used, so launchIn completes at once and no OnContestsConfigChanged is ever sent.
            val contestsConfig = when (val result = contestInteractors.observeContestsConfig()) {
                is Result.Success -> result.value
                is Result.Failure -> {
                    Logger.d("observeContestsConfigChanges() called with failure = [${result.value}]")
                    emptyFlow()
                }
            }
            contestsConfigJob = contestsConfig
                .onEach {
                    // The emitted config is only logged. The dispatched event makes updateContests
                    // query both contest lists again.
                    Logger.d("observeContestsConfigChanges() called with list = [$it]")
                    dispatch(NavigationEvent.OnContestsConfigChanged)
                }
                .launchIn(viewModelScope)
        }
    }

    private fun observeContestFeedCount(): Job {
        return viewModelScope.launch {
            // Falls back to "US" when the user has no country set
            val countryCode = userRepository.currentUser.country.ifEmpty { "US" }.lowercase()
            // As an example, a user country "DE" becomes the code "de", and an empty country
            // becomes "us".
            val params = GetUnreadFeedCountRequestParams(ContestId.TWO, countryCode)
            val feedCount = when (val result = contestInteractors.getUnreadFeedCount(params)) {
                is Result.Success -> result.value
                is Result.Failure -> emptyFlow()
            }
            // Null counts are dropped by filterNotNull, so unseenTrophyCount keeps its last value
            // until a real count arrives.
            unreadFeedCountJob = feedCount
                .filterNotNull()
                .onEach {
                    Logger.d("observeContestUnreadFeedCount::collectLatest = [$it]")
                    dispatch(NavigationEvent.OnUnseenTrophyFeedCountChanged(it.count))
                }
                .launchIn(viewModelScope)
        }
    }

    private fun observePremiumActivation(): Job {
        return viewModelScope.launch {
            // refreshPremiumState runs inside this collector rather than through dispatch.
            // Activations are therefore processed one after another, and the next one is not taken
            // until the previous refresh has finished.
            premiumActivationTracker
                .observeActivations()
                .onEach { refreshPremiumState() }
                .collect()
        }
    }

    /**
     * Handle new actions.
     */
    fun dispatch(action: NavigationEvent) {
        // Each action gets its own coroutine, so a slow action does not hold up later ones, but
        // two actions can interleave at their suspension points.
        viewModelScope.launch {
            Logger.d("dispatch() called with: action = [$action]")
            when (action) {
                NavigationEvent.OnInit -> updateAllowedEmailState()
                is NavigationEvent.OnAuthenticationStateChanged -> updateUserInfo(action.state)
                is NavigationEvent.OnEmailVerificationStateChanged -> _state.update {
                    it.copy(isAccountComplete = action.verified)
                }

                NavigationEvent.OnPremiumPointsFetched -> refreshPremiumState()
                NavigationEvent.ViewResumed -> {
                    refreshUserHeader()
                    refreshPremiumState()
                }

                NavigationEvent.LogoutClicked -> onLogoutClicked()
                NavigationEvent.ConfirmLogoutClicked -> {
                    // The observers are cancelled before completeLogout, so contest updates for
                    // the old session stop before the authorization screen is emitted.
                    contestsConfigJob?.cancel()
                    contestsConfigJob = null
                    unreadFeedCountJob?.cancel()
                    unreadFeedCountJob = null
                    completeLogout()
                    _state.update { it.copy(isLogoutDialogVisible = false) }
                    _eventFlow.emit(NavigationAction.OpenAuthorization)
                }

                NavigationEvent.CancelLogoutClicked -> _state.update {
                    it.copy(isLogoutDialogVisible = false)
                }

                NavigationEvent.OnContestsConfigChanged -> updateContests()
                is NavigationEvent.OnRouteSelected -> onRouteSelected(action.route)
                is NavigationEvent.OnUnseenTrophyFeedCountChanged -> _state.update {
                    it.copy(unseenTrophyCount = action.value)
                }

                // The review flow is requested only when the predicate allows it; otherwise
                // returning from the leaderboard does nothing.
                NavigationEvent.OnReturnedFromLeaderboard -> if (ratePredicate.shouldDisplay() as Boolean) {
                    _eventFlow.emit(NavigationAction.InvokeReviewManager)
                }

                is NavigationEvent.OpenLakeCard -> _eventFlow.emit(
                    NavigationAction.OpenLakeCard(
                        WaterId.fromValue(action.waterId),
                        action.waterName,
                        action.longitude,
                        action.latitude,
                    )
                )

                is NavigationEvent.OpenMark -> _eventFlow.emit(
                    NavigationAction.OpenMark(action.markId, action.markLatitude, action.markLongitude)
                )

                // Events that are not listed fall through to the else branch and are ignored.
                NavigationEvent.ShowAddMarkOptions -> _eventFlow.emit(NavigationAction.ShowAddMarkOptions)

                else -> Unit
            }
        }
    }

    private fun updateAllowedEmailState() {
        // OnInit is the only caller, so showStore reflects the language tag that was current when
        // OnInit was dispatched.
        val code = navigationModel.getLanguageTag()
        _state.update {
            // The store is hidden when the current language tag is in the excluded list.
            it.copy(showStore = !ExcludedLanguages.excludedLanguages.contains(code))
        }
    }

    private suspend fun updateUserInfo(userState: UserState) {
        // update may run its block again if another coroutine changed the state in between, so
        // getUser can be called more than once for a single auth change.
        _state.update { state ->
            val userInfo = when (userState) {
                UserState.None -> NavigationDrawerHeaderState()
                UserState.Authenticated.Guest -> NavigationDrawerHeaderState(
                    title = resourceProvider.getString(R.string.guest_mode_title_guest)
                )

                // A regular user whose data cannot be loaded gets an empty header, the same as
                // UserState.None.
                UserState.Authenticated.RegularUser -> when (val result = getUser() as Result<User2>) {
                    is Result.Success -> result.value.let { user ->
                        NavigationDrawerHeaderState(title = user.name, imageUrl = user.imageURL)
                    }

                    is Result.Failure -> NavigationDrawerHeaderState()
                }
            }
            // isExitAvailable is true only for guests. onLogoutClicked, updateContests and
            // toEffect all branch on this flag.
            state.copy(headerState = userInfo, isExitAvailable = userState == UserState.Authenticated.Guest)
        }
    }

    private suspend fun refreshPremiumState() {
        // Any Right result counts as supported, and its value is ignored.
        val isCountrySupported = when (isUserCountrySupported()) {
            is Either.Right -> true
            is Either.Left -> false
        }
        // Only an Active status yields details. Any other status, or a failure, leaves plan null,
        // which clears the subscription field.
        val plan = when (val result = getPremiumState()) {
            is Result.Success -> (result.value as? SubscriptionStatus.Active)?.details
            is Result.Failure -> null
        }
        // Offers are only shown to users without an active plan
        val isOfferVisible = plan == null &&
            productOffersManager.offersFlow.first().items.any { it.hasFreeTrialOffer }
        // For example, a Standard plan gives subscription STANDARD and isTrialAvailable false.
        // With no plan and one offer that has a free trial, subscription is null and
        // isTrialAvailable is true.
        _state.update {
            it.copy(
                subscription = when (plan) {
                    null -> null
                    is SubscriptionStatus.SubscriptionDetails.Plus -> NavigationState.Subscription.PREMIUM_PLUS
                    // Plus is matched by type, while Standard is compared as a single value.
                    SubscriptionStatus.SubscriptionDetails.Standard -> NavigationState.Subscription.STANDARD
                },
                showUnlockBanner = isCountrySupported,
                isTrialAvailable = isOfferVisible,
            )
        }
    }

    private fun refreshUserHeader(): Job {
        return viewModelScope.launch {
            // When the user cannot be loaded, the coroutine ends and the state is left unchanged.
            val user = when (val result = getUser() as Result<User2>) {
                is Result.Success -> result.value
                is Result.Failure -> null
            } ?: return@launch
            // An email not yet validated gives false. Offline gives true. Otherwise the user is
            // verified unless mandatory agreements were rejected, and an error counts as not
            // rejected.
            val verified = when {
                !user.isValidated -> false
                // For example, a validated user on a qualifying connection whose agreement check
                // returns true gets verified false, which sets isAccountComplete false.
                !connectionUtils.isConnectedOutsideTrustedWifi -> true
                else -> !when (val result = hasRejectedMandatoryAgreements()) {
                    is Result.Success -> result.value
                    is Result.Failure -> false
                }
            }
            // A user who is not logged in gets the guest title whatever their name. The copy below
            // keeps the current imageUrl.
            val name = user.name.takeIf { userRepository.isLoggedIn }
                ?: resourceProvider.getString(R.string.guest_mode_title_guest)
            _state.update {
                it.copy(headerState = it.headerState.copy(title = name), isAccountComplete = verified)
            }
        }
    }

    private suspend fun onLogoutClicked() {
        // The pending promotion is cleared and the click is logged before the branch, so both
        // happen on either logout path.
        prefs.setPendingPromotion(null)
        logAnalyticsEvent(MenuItemEvent.LogoutItem.INSTANCE)
        // Non-guests get a confirmation dialog, and the real logout waits for
        // ConfirmLogoutClicked. Guests are logged out at once and sent to authorization.
        if (!getState().isExitAvailable) {
            _state.update { it.copy(isLogoutDialogVisible = true) }
            _eventFlow.emit(NavigationAction.CloseNavigationView)
            return
        }
        _eventFlow.emit(NavigationAction.CloseNavigationView)
        guestUserLogout()
        _eventFlow.emit(NavigationAction.OpenAuthorization)
    }

    private suspend fun updateContests() {
        // getContests is called even for guests, because the when runs before the guest check that
        // follows it.
        val isContestVisible = when (val result = contestInteractors.getContests()) {
            is Result.Success -> result.value.any { it.id == ContestId.ONE }
            is Result.Failure -> false
        } && !stateFlow.value.isExitAvailable
        // This flag does not depend on guest status.
        val isCountryContestVisible = when (val result = contestInteractors.getUserContests()) {
            is Result.Success -> result.value.any { it.id == ContestId.TWO }
            is Result.Failure -> false
        }
        _state.update {
            it.copy(showSummerContest = isContestVisible, showCynoLio = isCountryContestVisible)
        }
    }

    private suspend fun onRouteSelected(route: Destination) {
        // The drawer is closed first, then the analytics are logged, and only then is the
        // destination effect emitted. Each emit waits for the collectors.
        _eventFlow.emit(NavigationAction.CloseNavigationView)
        logRouteAnalytics(route)
        _eventFlow.emit(toEffect(route))
    }

    /**
     * The returned value is not used by onRouteSelected, and destinations that are not listed log
     * nothing.
     */
    private suspend fun logRouteAnalytics(route: Destination): Any? {
        return when (route) {
            is Destination.SummerContestDestination -> logAnalyticsEvent(SummerCatchMainMenuClickEvent.INSTANCE)
            is Destination.PreferencesDestination -> logAnalyticsEvent(MenuItemEvent.PreferencesItem.INSTANCE)
            is Destination.AccountAndAgreementsDestination -> logAnalyticsEvent(MenuItemEvent.AccountsItem.INSTANCE)
            is Destination.CatchesDestination -> logAnalyticsEvent(MenuItemEvent.MyCatchesItem.INSTANCE)
            is Destination.PlacesDestination -> logAnalyticsEvent(MenuItemEvent.MyPlacesItem.INSTANCE)
            is Destination.InfoAndSupportDestination -> logAnalyticsEvent(MenuItemEvent.InfoSupportItem.INSTANCE)
            is Destination.ScanListDestination -> logAnalyticsEvent(MenuItemEvent.ScanHistoryItem.INSTANCE)
            is Destination.OfflineMapsDestination -> logAnalyticsEvent(MenuItemEvent.OfflineMapsItem.INSTANCE)
            is Destination.DeeperStoreDestination -> logAnalyticsEvent(MenuItemEvent.DeeperStoreItem.INSTANCE)
            is Destination.CynoLioDestination -> logAnalyticsEvent(MenuItemEvent.CynoLioItem.INSTANCE)
            is Destination.WeatherDestination -> logAnalyticsEvent(MenuItemEvent.WeatherItem.INSTANCE)
            is Destination.PremiumDestination -> when (val result = getUser() as Result<User2>) {
                is Result.Failure -> result
                is Result.Success -> {
                    // isPremium reflects the last refreshPremiumState result, not a fresh query.
                    // Neither premium event is logged when getUser fails.
                    val isPremium = getState().subscription != null
                    logAnalyticsEvent(AnalyticsEvent.PremiumMenuClicked(result.value.id, isPremium))
                    logAnalyticsEvent(MenuItemEvent.PremiumItem.INSTANCE)
                    result
                }
            }
            else -> Unit
        }
    }

    private fun toEffect(route: Destination): NavigationAction {
        // For example, a guest selecting CatchesDestination gets OpenAuthorizationDialog instead
        // of OpenMyCatches.
        if (getState().isExitAvailable && requiresLogin(route)) {
            return NavigationAction.OpenAuthorizationDialog
        }
        return when (route) {
            is Destination.SummerContestDestination -> NavigationAction.OpenSummerContest
            is Destination.PreferencesDestination -> NavigationAction.OpenPreferences
            is Destination.AccountAndAgreementsDestination -> NavigationAction.OpenAccountsAndAgreements
            is Destination.CatchesDestination -> NavigationAction.OpenMyCatches
            is Destination.PlacesDestination -> NavigationAction.OpenMyPlaces
            is Destination.InfoAndSupportDestination -> NavigationAction.OpenSupport
            is Destination.PremiumDestination -> NavigationAction.OpenPremium
            is Destination.ScanListDestination -> NavigationAction.OpenHistory
            is Destination.OfflineMapsDestination -> NavigationAction.OpenMapsManager
            is Destination.CynoLioDestination -> NavigationAction.OpenCynoLio
            is Destination.WeatherDestination -> NavigationAction.OpenWeather
            is Destination.DeeperStoreDestination -> NavigationAction.OpenDeeperStore(urlProvider.title)
            else -> NavigationAction.CloseNavigationView
        }
    }

    /**
     * Only the account and the catches require login; every other route opens for guests.
     */
    private fun requiresLogin(route: Destination): Boolean {
        // Membership is checked by equality against these two instances, so only those values
        // match.
        return listOf(
            Destination.AccountAndAgreementsDestination.INSTANCE,
            Destination.CatchesDestination.INSTANCE,
        ).contains(route)
    }
}
