/*
 * Redux-style middleware that starts side effects for screen actions: onboarding, the EPO refresh
 * and push token, the app-rate dialog, AGPS bytes for the sonar, map package downloads, the
 * missing-map toast and sharing catches to contests. Every handler runs before `next(action)`, so
 * `store.state` read here is the state from before this action is reduced. Most work is launched
 * in `coroutineScope` and finishes after the action has moved on. The stored last-opened timestamp
 * in `appSettings` is shared: dismissing the toast writes it, and the toast logic reads it as a
 * once-per-day gate. `OnInit` starts collecting onboarding events, which come back into the store
 * as further actions.
 */
package app.middleware

import app.event2.AgreeContestAgreement
import app.event2.AuthenticationStateChanged
import actions.DismissDialog
import actions.HideMainLoading
import app.event2.MapErrorAction
import app.event2.On3DLakeClosed
import actions.OnContestInfoShown
import app.event2.OnDismissMissingMapToastClicked
import app.event2.OnInit
import app.event2.OnLakeCardClosed
import app.event2.OnMapIdle
import actions.OnPackageError
import app.event2.OnScanModeChanged
import app.event2.OnUpdateMissingMapToastStateRequired
import actions.PageOpenAction
import actions.ScanScreenAction
import actions.SendBytesAction
import app.event2.ShareCatches
import actions.ShowAppRateDialog
import app.event2.UiMessage
import app.event2.WaterInfoRequestAction
import app.auth2.AgreementUseCase
import app.auth2.RegistryProvider
import app.marks4.SharedMarksChecker
import app.clientid.ClientIdInfo
import app.clientid.DeviceRegistrar
import consent.AgreementStatus
import app.contests2.ContestMarkUseCase
import app.contests2.ContestsInteractors
import contests.ContestsUseCase
import deeper.persistence.couchbase.domain.entity.DocId
import app.mission2.DeviceStateAction
import app.device5.DeviceState
import app.device5.GadgetProcessState
import arrow.core.Either
import either.toEither
import errors.DomainError
import eu.eldenia.app.feature.agps.domain.interactor.GetAGPSPayloadInteractor
import eu.eldenia.app.feature.agps.domain.interactor.RefreshEPOFileInteractor
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp
import eu.eldenia.core.pushnotifications.PushRegistry
import eu.eldenia.fishdeeper.R
import app.geo2.GeoLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import maintenance.NetworkAvailabilityTracker
import app.onboarding.OnboardingRepository
import app.packages.PackageManager2
import app.text.EmailUtils
import app.flow2.Middleware
import redux.middleware
import app.location2.LocaleHelper
import app.location2.ResourceProvider
import app.display2.ScanMode
import app.scan.splitter.ScanScreenState
import app.settings2.UserSettings
import app.agps.FirmwareUpdateEvent
import app.agps.FirmwareUpdateLifecycleCallbacks
import device.DeeperModel
import sonarmodel.getModelName
import user.UserRepository
import app.agreement2.UserState
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Holds no mutable state of its own; all state lives in the store, `appSettings` and the injected
 * repositories and managers.
 */
class OnboardingMiddleware(
    private val coroutineScope: CoroutineScope,
    private val appRatePredicate: SharedMarksChecker,
    private val refreshEPOFile: RefreshEPOFileInteractor,
    private val getAGPSPayload: GetAGPSPayloadInteractor,
    private val sideEffectsLauncher: FirmwareUpdateLifecycleCallbacks,
    private val onboardingManager: OnboardingRepository,
    private val onboardingPackageManager: PackageManager2,
    private val languagesRepository: LocaleHelper,
    private val appSettings: UserSettings,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
    private val mapPackagesManager: MapPackagesManager,
    private val clientIdRepository: DeviceRegistrar,
    private val resourceProvider: ResourceProvider,
    private val userRepository: UserRepository,
    private val pushNotificationsManager: PushRegistry,
    private val contestsInteractors: ContestsInteractors,
    private val agreementsInteractors: RegistryProvider,
) : MiddlewareProvider {

    override fun createMiddleware(): Middleware<ScanScreenState> {
        // Branches with no match, and `HideMainLoading`, only pass the action on; the `when` is
        // used as a statement, so unmatched actions need no else.
        return middleware { store, next, action ->
            when (action) {
                is OnInit -> {
                    // Each `OnInit` starts another collector of the onboarding event flow, so more
                    // than one init dispatch would produce repeated actions.
                    startOnboarding(store.dispatch)
                }

                is AuthenticationStateChanged -> {
                    // Runs synchronously in the dispatch. Only the EPO download is launched in the
                    // background.
                    refreshEpoFile(action.authenticationState)
                }

                is On3DLakeClosed, is OnLakeCardClosed, is OnContestInfoShown -> {
                    // The app-rate check is suspending, so it runs in the scope, and the dialog
                    // action is dispatched later from that coroutine.
                    coroutineScope.launch {
                        val result = appRatePredicate.shouldDisplay().toEither()
                        // A `false` answer is turned into a Left, and so is a failed check. Only
                        // `Right(true)` reaches the dispatch below; the error value is never read.
                        val displayResult = when (result) {
                            is Either.Right -> if (result.value) {
                                Either.Right(result.value)
                            } else {
                                Either.Left(DomainError("No need to display app rate dialog ATM"))
                            }

                            is Either.Left -> result
                        }
                        if (displayResult is Either.Right) {
                            store.dispatch(ShowAppRateDialog)
                        }
                    }
                }

                is WaterInfoRequestAction -> {
                    action.request.execute()
                }

                is DeviceStateAction -> {
                    // This is the state from before this action is reduced. The device state
                    // therefore comes from the action itself, while scan mode and auth are taken
                    // from the store.
                    val currentState = store.state
                    val deviceState = action.deviceState
                    launchMapPackageDownload(deviceState)

                    val payload = getAgpsPayload(
                        deviceState = deviceState,
                        scanMode = currentState.scanMode,
                        authenticationState = currentState.authenticationState
                    )
                    // Null means the mode, user or sonar does not qualify (see `getAgpsPayload`),
                    // so nothing is sent.
                    if (payload != null) {
                        store.dispatch(SendBytesAction(payload))
                    }
                }

                is OnScanModeChanged -> {
                    val currentState = store.state
                    // The new scan mode is taken from the action because the store still holds the
                    // old one until `next` runs.
                    val payload = getAgpsPayload(
                        deviceState = currentState.historyDeviceOrRealtime,
                        scanMode = action.scanMode,
                        authenticationState = currentState.authenticationState
                    )
                    if (payload != null) {
                        store.dispatch(SendBytesAction(payload))
                    }
                }

                is HideMainLoading -> {}

                is OnPackageError -> {
                    val currentPackage = onboardingPackageManager.getCurrentPackage()
                        ?: return@middleware action
                    onboardingPackageManager.setPackageActive(currentPackage.packageName, true)
                }

                is OnMapIdle -> {
                    // The toast state is captured before launching. The coroutine therefore works
                    // from the state at dispatch time, even if later actions change it.
                    val toastState = store.state.missingMapToastState
                    val isAlreadyShowing = toastState.isVisible
                    coroutineScope.launch {
                        val location = GeoLocation(
                            latitude = action.position.y,
                            longitude = action.position.x,
                        )

                        // A position of exactly (0.0, 0.0) is treated as "no position" and
                        // ignored. Note that x is longitude and y is latitude.
                        if (action.position.x == 0.0 && action.position.y == 0.0) {
                            return@launch
                        }

                        // Once the toast has been dismissed today, it is not evaluated again until
                        // the local date changes.
                        if (wasShownToday()) {
                            return@launch
                        }

                        // If the toast is already visible, its text is kept and only its
                        // visibility is updated. It stays shown only while the network is
                        // unavailable.
                        if (isAlreadyShowing) {
                            val stateOfTheToast = OnUpdateMissingMapToastStateRequired(
                                title = toastState.title,
                                message = toastState.message,
                                stateShown = networkAvailabilityTracker.availability.isAvailable().not()
                            )
                            store.dispatch(stateOfTheToast)
                            return@launch
                        }

                        // With network available, the map can load online, so the toast is hidden.
                        if (networkAvailabilityTracker.availability.isAvailable()) {
                            val stateOfTheToast = OnUpdateMissingMapToastStateRequired(
                                title = toastState.title,
                                message = toastState.message,
                                stateShown = false,
                            )
                            store.dispatch(stateOfTheToast)
                            return@launch
                        }

                        // Only reached offline. A missing base map package takes priority over the
                        // bathymetry add-on message.
                        val isCurrentMapPackageDownloaded =
                            isMapPackageDownloaded(location)

                        if (isCurrentMapPackageDownloaded.not()) {
                            val stateOfTheToast = OnUpdateMissingMapToastStateRequired(
                                title = resourceProvider.getString(R.string.dialog_title_cant_load_map),
                                message = resourceProvider.getString(R.string.dialog_message_cant_load_map),
                                stateShown = wasShownToday().not(),
                            )
                            store.dispatch(stateOfTheToast)
                            return@launch
                        }

                        // The add-on toast is shown only if the global bathymetry client-id
                        // feature lookup succeeds.
                        if (isFeatureEnabled().not()) {
                            return@launch
                        }

                        val isCurrentAddonDownloaded =
                            isAddonDownloaded(location)

                        // Offline, with the base map present and the add-on also downloaded, no
                        // toast is needed.
                        if (isCurrentAddonDownloaded) {
                            return@launch
                        }

                        val stateOfTheToast = OnUpdateMissingMapToastStateRequired(
                            title = resourceProvider.getString(R.string.dialog_title_cant_load_global_bathymetry),
                            message = resourceProvider.getString(R.string.dialog_message_cant_load_global_bathymetry),
                            stateShown = wasShownToday().not(),
                        )

                        store.dispatch(stateOfTheToast)
                    }
                }

                is OnDismissMissingMapToastClicked -> {
                    // Writes the current time. This makes `wasShownToday()` true for the rest of
                    // the local day, which suppresses the missing-map toast in the `OnMapIdle`
                    // branch.
                    setAppRateShown(true)
                }

                is ShareCatches -> {
                    coroutineScope.launch {
                        // A failed load and an unknown contest id both give null and are handled
                        // the same way.
                        val contest = when (val contestsResult = contestsInteractors.loadContests()) {
                            is Either.Right -> contestsResult.value.firstOrNull { it.id == action.contestId }
                            is Either.Left -> null
                        }
                        when {
                            contest == null -> {
                                // No matching contest: both the rules dialog and the contests
                                // message are closed, and nothing is submitted.
                                store.dispatch(DismissDialog(MapErrorAction.ShowContestRules::class))
                                store.dispatch(DismissDialog(UiMessage.ContestsLoaded::class))
                            }

                            else -> {
                                // Agreement status decides the path: Agree submits the catches,
                                // any other status shows the rules for that agreement code, and a
                                // failed fetch also shows the rules, via the check after this
                                // `when`.
                                val agreementResult =
                                    contestsInteractors.fetchAgreement.invoke(contest.agreementCode)
                                when (agreementResult) {
                                    is Either.Left -> {}
                                    is Either.Right -> when (agreementResult.value.status) {
                                        AgreementStatus.Agree -> fetchContests(
                                            store.dispatch,
                                            action.catchIds,
                                            action.contestId
                                        )

                                        else -> store.dispatch(MapErrorAction.ShowContestRules(contest.agreementCode))
                                    }
                                }
                                if (agreementResult is Either.Left) {
                                    store.dispatch(
                                        MapErrorAction.ShowContestRules(
                                            contest.agreementCode
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                is AgreeContestAgreement -> {
                    coroutineScope.launch {
                        val request = AgreementUseCase
                            .AgreementsSubmissionRequest(
                                documentId = action.agreementCode,
                                agreementStatus = AgreementStatus.Agree,
                            )

                        // On a successful submission of the Agree status the catches are submitted
                        // right away. A failure does nothing, so the rules dialog stays open.
                        when (agreementsInteractors.settings.invoke(request)) {
                            is Either.Left -> {}
                            is Either.Right -> fetchContests(store.dispatch, action.catchIds, action.contestId)
                        }
                    }
                }
            }
            // Runs after every branch above, except the early return for `OnPackageError`. Side
            // effects launched in coroutines may still be pending at this point.
            next(action)
        }
    }

    fun startOnboarding(dispatch: (Any) -> Any) {
        // The language update is launched and not awaited, so event collection below starts
        // without waiting for `start()` or the language update.
        updateLanguageFromSystem()
        collectSideEffects(dispatch)
    }

    fun collectSideEffects(dispatch: (Any) -> Any) {
        // Maps each onboarding app event to a store action. `distinctUntilChanged` drops an action
        // equal to the one just before it, for example two consecutive `HideMainLoading`.
        // Collection lasts as long as `coroutineScope`.
        onboardingManager.flow2
            .map<DeeperApp.AppEvent, ScanScreenAction> { appEvent ->
                when (appEvent) {
                    DeeperApp.AppEvent.HidePageEvent -> HideMainLoading
                    is DeeperApp.AppEvent.ErrorEvent -> OnPackageError(
                        cause = appEvent.cause
                    )
                    is DeeperApp.AppEvent.ShowPageEvent -> PageOpenAction(page = appEvent.page)
                }
            }
            .distinctUntilChanged()
            .onEach { action -> dispatch(action) }
            .launchIn(coroutineScope)
    }

    /**
     * Returns a payload only for a regular authenticated user in Onshore or WelmeNo mode, with a
     * sonar that is not charging and is one of the listed models. In every other case it returns
     * null.
     */
    fun getAgpsPayload(
        deviceState: DeviceState,
        scanMode: ScanMode,
        authenticationState: UserState,
    ): ByteArray? {
        // The mode check comes first, so any mode other than Onshore or WelmeNo returns null
        // before auth or device state is examined.
        if (scanMode != ScanMode.Onshore && scanMode != ScanMode.WelmeNo) {
            return null
        }
        if (authenticationState !is UserState.Authenticated.RegularUser) return null
        // WelmeNoState falls through to else here, so it never yields a payload. This differs
        // from launchMapPackageDownload, which does use its sonar.
        val sonarState = when (deviceState) {
            is DeviceState.RangeExtenderState -> deviceState.sonar ?: return null
            is DeviceState.SonarState -> deviceState
            else -> return null
        }
        // A charging sonar gets no payload even if its model qualifies.
        if (sonarState.process == GadgetProcessState.CHARGING) {
            return null
        }
        return when (sonarState.model) {
            DeeperModel.DEEPER_CHIRP_PLUS,
            DeeperModel.DEEPER_CHIRP_PLUS_2,
            DeeperModel.DEEPER_CHIRP_PLUS_2_NXP,
            DeeperModel.DEEPER_PRO_PLUS_2,
            DeeperModel.DEEPER_PRO_PLUS_2_F4,
                -> {
                // Built synchronously on the dispatching thread. The returned bytes go into a
                // `SendBytesAction`.
                getAGPSPayload.invoke().payload
            }

            else -> {
                null
            }
        }
    }

    fun launchMapPackageDownload(deviceState: DeviceState) {
        // Unlike `getAgpsPayload`, this accepts `WelmeNoState` and uses its sonar directly. A
        // range extender with no sonar, or any other state, returns without launching.
        val sonarState = when (deviceState) {
            is DeviceState.RangeExtenderState -> deviceState.sonar ?: return
            is DeviceState.SonarState -> deviceState
            is DeviceState.WelmeNoState -> deviceState.sonar
            else -> return
        }
        val model = sonarState.model
        coroutineScope.launch {
            // An unknown model triggers a generic sync. Otherwise the key is the first
            // space-separated word of the model name in upper case; for example a name "Alpha Beta
            // 2" gives the key "ALPHA".
            if (model == DeeperModel.UNKNOWN) {
                onboardingManager.sync()
            } else {
                model.getModelName().split(" ").first().uppercase()
                    .let { onboardingManager.fetchByKey(it) }
            }
            // A fixed 1500 ms pause follows either branch before `run()` is called.
            delay(1500)
            onboardingManager.run()
        }
    }

    fun refreshEpoFile(authenticationState: UserState) {
        if (authenticationState is UserState.Authenticated.RegularUser) {
            // Only regular authenticated users register the push token under their normalized
            // email. Everyone else takes the else branch below.
            val normalizedEmail = EmailUtils.normalizeEmail(userRepository.result.email)
            pushNotificationsManager.saveToken(normalizedEmail)
            coroutineScope.launch {
                // A failed refresh is treated the same as "not refreshed", so no event is
                // registered.
                val isRefreshed = when (val result = refreshEPOFile.invoke()) {
                    is Either.Right -> result.value
                    is Either.Left -> false
                }
                if (isRefreshed) {
                    sideEffectsLauncher.registerEventListener(FirmwareUpdateEvent.EpoRefreshed)
                }
            }
        } else {
            // Guests and other non-regular states store the token under `EmailUtils.empty`.
            pushNotificationsManager.saveToken(EmailUtils.empty)
        }
    }

    private fun updateLanguageFromSystem(): Job {
        // `start()` runs before the language is read and applied. The returned Job is not awaited
        // by `startOnboarding`.
        return coroutineScope.launch {
            onboardingManager.start()
            val language = languagesRepository.getLanguage()
            onboardingManager.update(language)
        }
    }

    /**
     * True when the stored timestamp falls on today's date.
     */
    private fun wasShownToday(): Boolean {
        val lastSync = appSettings.getLastOpenedAtFlowValue()

        // Zero or a negative value means the timestamp was cleared or never set, so the result is
        // false.
        if (lastSync <= 0L) return false
        // Compares calendar dates in the device's current zone. For example, a value written at
        // 23:50 reads as "not today" ten minutes later, after midnight.
        val syncedAt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastSync), ZoneId.systemDefault())
        val now = ZonedDateTime.now()
        return syncedAt.toLocalDate() == now.toLocalDate()
    }

    private fun setAppRateShown(isShown: Boolean) {
        // `true` stores the current epoch milliseconds and `false` stores 0, which `wasShownToday`
        // treats as never.
        appSettings.setLastOpenedAtFlowValue(if (isShown) System.currentTimeMillis() else 0L)
    }

    /**
     * Both wrappers delegate to `MapPackagesManager` with the same map-idle location.
     */
    private suspend fun isMapPackageDownloaded(location: GeoLocation): Boolean {
        return mapPackagesManager.isMapPackageDownloaded(location)
    }

    private suspend fun isAddonDownloaded(location: GeoLocation): Boolean {
        return mapPackagesManager.isAddonDownloaded(location)
    }

    private fun isFeatureEnabled(): Boolean {
        // `runBlocking` holds the calling thread until the feature lookup finishes. Only a
        // successful result counts as enabled.
        return runBlocking {
            clientIdRepository.getFeature(ClientIdInfo.SpecialClientId.Type.GlobalBathymetryClientId).isSuccess
        }
    }

    private suspend fun fetchContests(
        dispatch: (Any) -> Any,
        catchIds: List<String>,
        contestId: Long,
    ) {
        // Builds one request entry per catch id, all for the same contest; an empty list gives an
        // empty request.
        val fetchParams = catchIds.map {
            ContestMarkUseCase.Params(
                catchDocumentId = DocId.from(it),
                contestId = contestId,
            )
        }

        // The result of the submission is not inspected, so the dismissals below happen whether it
        // succeeds or fails.
        contestsInteractors.fetchContests.execute(
            ContestsUseCase.ContestsRequest(params = fetchParams)
        )
        // Close the contest rules dialog and the contests message once the catches are submitted
        dispatch(DismissDialog(MapErrorAction.ShowContestRules::class))
        dispatch(DismissDialog(UiMessage.ContestsLoaded::class))
    }
}
