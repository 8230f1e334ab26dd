package app.navigation

import account.CompleteLogout
import account.GetUser
import account.GuestUserLogout
import account.HasRejectedMandatoryAgreements
import activation.PremiumActivationTracker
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
import menuanalytics.AboutMenuClicked
import menuanalytics.CatchesMenuClicked
import menuanalytics.FriendsMenuClicked
import app.navigation.LogoutClicked
import menuanalytics.MapsMenuClicked
import menuanalytics.NotificationsMenuClicked
import menuanalytics.PremiumMenuOpened
import menuanalytics.ProfileMenuClicked
import menuanalytics.SettingsMenuClicked
import menuanalytics.ShopMenuClicked
import menuanalytics.SupportMenuClicked
import menuanalytics.TutorialsMenuClicked
import analytics.events.SubscriptionRepository
import premium.GetPointsForScans
import app.factory.subscriptions.GetPremiumState
import premium.IsUserCountrySupported
import app.marks4.DisplayPredicate
import app.result.Result
import subscription.PremiumState
import maintenance.ResourceTexts

class HomeViewModel(
    // Deps
    private val navigationModel: AppLanguageProvider,
    private val getUser: GetUser,
    private val authenticationRepository: AgreementService,
    private val completeLogout: CompleteLogout,
    private val guestUserLogout: GuestUserLogout,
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
    private var unreadFeedCountJob: Job? = null

    /**
     * No replay and no buffer: emit suspends until every current subscriber takes the event, and
     * an event emitted with no subscriber is dropped.
     */
    private val _eventFlow = MutableSharedFlow<HomeEvent>()
    val eventFlow: SharedFlow<HomeEvent> = _eventFlow.asSharedFlow()

    // State
    private val _state = MutableStateFlow(HomeState())
    val stateFlow: StateFlow<HomeState> = _state.asStateFlow()

    /**
     * Each observer launches its own coroutine, so this order only fixes when they start, not when
     * they first emit.
     */
    init {
        observeEmailValidationFlow()
        observeAuthState()
        observeContestsConfig()
        observeContestFeedCount()
        observePremiumActivation()
    }

    private fun getState(): HomeState = _state.value

    fun observeEmailValidationFlow(): Job {
        return viewModelScope.launch {
            emailVerificationPeriodicChecker
                .validationFlow
                .collectLatest {
                    // Any emission marks the state verified; the emitted value is not read.
                    dispatch(HomeAction.OnEmailVerificationStateChanged(true))
                }
        }
    }

    private fun observeAuthState(): Job {
        return viewModelScope.launch {
            authenticationRepository
                .state
                .collectLatest {
                    dispatch(HomeAction.OnAuthStateChanged(it))
                }
        }
    }

    private fun observeContestsConfig(): Job {
        return viewModelScope.launch {
            val contestsConfig = when (val result = contestInteractors.observeContestsConfig()) {
                is Result.Success -> result.value
                is Result.Error -> {
                    Logger.d("observeContestsConfigChanges() called with failure = [${result.value}]")
                    emptyFlow()
                }
            }
            // Assigned inside the launched coroutine, so this stays null until that coroutine
            // runs. On error the empty flow completes at once and never dispatches.
            contestsConfigJob = contestsConfig
                .onEach {
                    Logger.d("observeContestsConfigChanges() called with list = [$it]")
                    dispatch(HomeAction.OnContestsConfigChanged)
                }
                .launchIn(viewModelScope)
        }
    }

    private fun observeContestFeedCount(): Job {
        return viewModelScope.launch {
            // Falls back to "US" when the user has no country set
            val countryCode = userRepository.currentUser.countryCode.ifEmpty { "US" }.lowercase()
            val params = GetUnreadFeedCountRequestParams(ContestId.COUNTRY, countryCode)
            val feedCount = when (val result = contestInteractors.getUnreadFeedCount(params)) {
                is Result.Success -> result.value
                is Result.Error -> emptyFlow()
            }
            unreadFeedCountJob = feedCount
                .filterNotNull()
                .onEach {
                    Logger.d("observeContestUnreadFeedCount::collectLatest = [$it]")
                    dispatch(HomeAction.OnUnreadFeedCountChanged(it.count))
                }
                .launchIn(viewModelScope)
        }
    }

    private fun observePremiumActivation(): Job {
        return viewModelScope.launch {
            // Each activation reloads the premium state for as long as the ViewModel lives.
            premiumActivationTracker
                .activationFlow
                .onEach { refreshPremiumState() }
                .collect()
        }
    }

    /**
     * Handle new actions.
     */
    fun dispatch(action: HomeAction) {
        // Each action runs in its own coroutine, so handlers that suspend can interleave; state
        // changes go through _state.update so each write stays atomic.
        viewModelScope.launch {
            Logger.d("dispatch() called with: action = [$action]")
            when (action) {
                HomeAction.OnInit -> updateAllowedEmailState()
                is HomeAction.OnAuthStateChanged -> updateUserInfo(action.userState)
                is HomeAction.OnEmailVerificationStateChanged -> _state.update {
                    it.copy(verified = action.verified)
                }

                HomeAction.RefreshPremiumState -> refreshPremiumState()
                HomeAction.Refresh -> {
                    // refreshUserHeader launches its own coroutine, so refreshPremiumState does
                    // not wait for it.
                    refreshUserHeader()
                    refreshPremiumState()
                }

                HomeAction.OnLogoutClicked -> onLogoutClicked()
                HomeAction.OnLogoutConfirmed -> {
                    // Cancel the contest collectors before logging out so they stop dispatching.
                    // Nothing here restarts them, because their observe functions only run from
                    // init.
                    contestsConfigJob?.cancel()
                    contestsConfigJob = null
                    unreadFeedCountJob?.cancel()
                    unreadFeedCountJob = null
                    completeLogout()
                    _state.update { it.copy(isLogoutDialogVisible = false) }
                    _eventFlow.emit(HomeEvent.LoggedOut)
                }

                HomeAction.OnLogoutDialogDismissed -> _state.update {
                    it.copy(isLogoutDialogVisible = false)
                }

                HomeAction.OnConnectDeviceClicked -> _eventFlow.emit(HomeEvent.OpenConnectDevice)
                is HomeAction.OnFeedItemClicked -> _eventFlow.emit(
                    HomeEvent.OpenFeedItem(action.id, action.type, action.url)
                )

                HomeAction.OnContestsConfigChanged -> updateContests()
                is HomeAction.OnRouteSelected -> onRouteSelected(action.route)
                is HomeAction.OnUnreadFeedCountChanged -> _state.update {
                    it.copy(unreadFeedCount = action.count)
                }

                HomeAction.CheckRateApp -> if (ratePredicate.shouldDisplay()) {
                    _eventFlow.emit(HomeEvent.ShowRateApp)
                }

                is HomeAction.OnWaterClicked -> _eventFlow.emit(
                    HomeEvent.OpenWater(
                        WaterId.of(action.waterId),
                        action.countryCode,
                        action.title,
                        action.source,
                    )
                )

                else -> Unit
            }
        }
    }

    private fun updateAllowedEmailState() {
        val code = navigationModel.getLanguageTag()
        _state.update {
            // Email is disallowed when the current language tag is in the excluded list.
            it.copy(emailAllowed = !ExcludedLanguages.excludedLanguages.contains(code))
        }
    }

    /**
     * The update block can run more than once if another update lands between its read and write,
     * so getUser() may be called again on a retry.
     */
    private suspend fun updateUserInfo(userState: UserState) {
        _state.update { state ->
            val userInfo = when (userState) {
                UserState.LoggedOut -> UserInfo()
                UserState.LoggedIn.Guest -> UserInfo(
                    name = resourceProvider.getString(R.string.guest_mode_title_guest)
                )

                is UserState.LoggedIn.Registered -> when (val result = getUser()) {
                    is Result.Success -> result.value.let { user ->
                        UserInfo(name = user.name, photoUrl = user.photoUrl)
                    }

                    is Result.Error -> UserInfo()
                }
            }
            // isGuest is true only for the guest state; logged out counts as not a guest.
            state.copy(userInfo = userInfo, isGuest = userState == UserState.LoggedIn.Guest)
        }
    }

    private suspend fun refreshPremiumState() {
        // Any success counts as supported; the returned value is not inspected.
        val isCountrySupported = when (isUserCountrySupported()) {
            is Result.Success -> true
            is Result.Error -> false
        }
        val plan = when (val result = getPremiumState()) {
            is Result.Success -> (result.value as? PremiumState.Active)?.plan
            is Result.Error -> null
        }
        // Points count only when the amount is positive and the country is supported, e.g. amount
        // 0 gives false.
        val hasPointsForScans = when (val result = getPointsForScans()) {
            is Result.Success -> result.value.amount > 0L && isCountrySupported
            is Result.Error -> false
        }
        // Offers are only shown to users without an active plan
        val isOfferVisible = plan == null &&
            productOffersManager.offersFlow.first().items.any { it.isTrialAvailable }
        _state.update {
            it.copy(
                premiumType = when (plan) {
                    // Null when there is no active plan or the premium state failed to load.
                    null -> null
                    is PremiumState.Plan.PremiumPlus -> HomeState.PremiumType.PREMIUM_PLUS
                    is PremiumState.Plan.Standard -> HomeState.PremiumType.STANDARD
                },
                isCountrySupported = isCountrySupported,
                isOfferVisible = isOfferVisible,
                hasPointsForScans = hasPointsForScans,
            )
        }
    }

    private fun refreshUserHeader(): Job {
        return viewModelScope.launch {
            // If the user cannot be loaded, the header and verified flag keep their previous
            // values.
            val user = when (val result = getUser()) {
                is Result.Success -> result.value
                is Result.Error -> null
            } ?: return@launch
            // No verification required gives false. Offline gives true. Otherwise the user is
            // verified unless mandatory agreements were rejected, and an error counts as not
            // rejected.
            val verified = when {
                !user.isEmailVerificationRequired -> false
                !connectionUtils.isConnected() -> true
                else -> !when (val result = hasRejectedMandatoryAgreements()) {
                    is Result.Success -> result.value
                    is Result.Error -> false
                }
            }
            // The user's own name is shown only while logged in; otherwise the guest title is
            // used.
            val name = user.name.takeIf { userRepository.isLoggedIn }
                ?: resourceProvider.getString(R.string.guest_mode_title_guest)
            _state.update {
                it.copy(userInfo = it.userInfo.copy(name = name), verified = verified)
            }
        }
    }

    /**
     * The pending promotion is cleared and the click is logged for every user. Registered users
     * get a confirmation dialog; guests are logged out at once.
     */
    private suspend fun onLogoutClicked() {
        prefs.setPendingPromotion(null)
        logAnalyticsEvent(LogoutClicked)
        if (!getState().isGuest) {
            _state.update { it.copy(isLogoutDialogVisible = true) }
            _eventFlow.emit(HomeEvent.CloseDrawer)
            return
        }
        // The drawer is closed before the guest logout runs, and LoggedOut is emitted only after
        // it returns.
        _eventFlow.emit(HomeEvent.CloseDrawer)
        guestUserLogout()
        _eventFlow.emit(HomeEvent.LoggedOut)
    }

    private suspend fun updateContests() {
        val isContestVisible = when (val result = contestInteractors.getContests()) {
            is Result.Success -> result.value.any { it.id == ContestId.MAIN }
            is Result.Error -> false
        } && !stateFlow.value.isGuest
        val isCountryContestVisible = when (val result = contestInteractors.getUserContests()) {
            is Result.Success -> result.value.any { it.id == ContestId.COUNTRY }
            is Result.Error -> false
        }
        _state.update {
            it.copy(isContestVisible = isContestVisible, isCountryContestVisible = isCountryContestVisible)
        }
    }

    /**
     * Analytics are logged even when the route resolves to LoginRequired.
     */
    private suspend fun onRouteSelected(route: HomeRoute) {
        _eventFlow.emit(HomeEvent.CloseDrawer)
        logRouteAnalytics(route)
        _eventFlow.emit(toEffect(route))
    }

    private suspend fun logRouteAnalytics(route: HomeRoute): Result<*> {
        return when (route) {
            is HomeRoute.Contest -> logAnalyticsEvent(SummerCatchMainMenuClickEvent)
            is HomeRoute.Settings -> logAnalyticsEvent(SettingsMenuClicked)
            is HomeRoute.Profile -> logAnalyticsEvent(ProfileMenuClicked)
            is HomeRoute.Catches -> logAnalyticsEvent(CatchesMenuClicked)
            is HomeRoute.Tutorials -> logAnalyticsEvent(TutorialsMenuClicked)
            is HomeRoute.Support -> logAnalyticsEvent(SupportMenuClicked)
            is HomeRoute.Friends -> logAnalyticsEvent(FriendsMenuClicked)
            is HomeRoute.Maps -> logAnalyticsEvent(MapsMenuClicked)
            is HomeRoute.Shop -> logAnalyticsEvent(ShopMenuClicked)
            is HomeRoute.Notifications -> logAnalyticsEvent(NotificationsMenuClicked)
            is HomeRoute.About -> logAnalyticsEvent(AboutMenuClicked)
            is HomeRoute.Premium -> when (val result = getUser()) {
                is Result.Error -> result
                is Result.Success -> {
                    // Reached only when getUser succeeds; on error no premium analytics are sent
                    // and the error is returned.
                    val isPremium = getState().isPremium
                    logAnalyticsEvent(AnalyticsEvent.PremiumMenuClicked(result.value.id, isPremium))
                    logAnalyticsEvent(PremiumMenuOpened)
                    result
                }
            }
        }
    }

    private fun toEffect(route: HomeRoute): HomeEvent {
        // The guest check runs before route mapping, so a gated route never opens for a guest.
        if (getState().isGuest && requiresLogin(route)) {
            return HomeEvent.LoginRequired
        }
        return when (route) {
            HomeRoute.Contest -> HomeEvent.OpenContest
            HomeRoute.Settings -> HomeEvent.OpenSettings
            HomeRoute.Profile -> HomeEvent.OpenProfile
            HomeRoute.Catches -> HomeEvent.OpenCatches
            HomeRoute.Tutorials -> HomeEvent.OpenTutorials
            HomeRoute.Support -> HomeEvent.OpenSupport
            HomeRoute.Premium -> HomeEvent.OpenPremium
            HomeRoute.Friends -> HomeEvent.OpenFriends
            HomeRoute.Maps -> HomeEvent.OpenMaps
            HomeRoute.Notifications -> HomeEvent.OpenNotifications
            HomeRoute.Shop -> HomeEvent.OpenShop(urlProvider.shopUrl)
            HomeRoute.About -> HomeEvent.OpenAbout
        }
    }

    /**
     * Only these four routes require login; every other route opens for guests.
     */
    private fun requiresLogin(route: HomeRoute): Boolean {
        return listOf(
            HomeRoute.Profile,
            HomeRoute.Catches,
            HomeRoute.Friends,
            HomeRoute.Notifications,
        ).contains(route)
    }
}
