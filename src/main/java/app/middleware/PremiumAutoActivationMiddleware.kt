/*
 * Middleware that ties device identity, client-id registration and premium feature state to the
 * action stream. getFlow intercepts actions: start-up reads the device uuid and emits device-id
 * actions, which lead to refreshFeatureWithRetry registering the client id and checking the
 * bathymetry feature. That refresh ends either in a request for client id info, answered by
 * fetchClientIdInfo with OnClientIdInfoFetched, or in clearing features and dispatching a
 * follow-up action. Premium activation requests branch on the stored authentication state: guests
 * get an eligibility check, other users an automatic claim whose success triggers another refresh.
 * Shared state lives in PromotionPreferences (the guest eligibility flag) and in the last-session
 * time stored through MetadataDao.
 */
package app.middleware

import app.agreement2.UserState
import app.clientid.ClientIdInfo
import app.clientid.DeviceRegistrar
import app.clientid.hasActiveFeature
import app.clientid.isEmptyInfo
import app.device4.DeviceUuid
import app.device4.DeviceUuidSource
import app.error2.ValidationFailure
import app.event2.OnAuthenticationStateChanged as AuthenticationStateChanged
import app.event2.OnAutoClaimFailed
import app.event2.OnAutoClaimSucceeded
import app.event2.OnClientIdDeviceLimitReached
import app.event2.OnClientIdInfoFetched
import app.event2.OnClientIdInfoRequested
import app.event2.OnClientIdOnlineValidationRequired
import app.event2.OnDeviceIdChanged
import app.event2.OnDeviceIdCreated
import app.event2.OnGuestEligibilityAuthWallAlreadyDisplayed
import app.event2.OnGuestEligibilityConfirmed
import app.event2.OnGuestNotEligibleToGetFreeFeatures
import app.event2.OnHistoryInit
import app.event2.OnInit
import app.event2.OnPremiumActivationRequested
import app.event2.OnPremiumActivationRetryRequested
import app.event2.OnRetryClaimFeature
import app.event2.OnRetryUserFeaturesRefresh
import app.event2.OnUserFeaturesCleared
import app.factory.subscriptions.CheckGuestAutoClaimEligibilityUseCase
import app.flow2.Dispatcher
import app.flow2.Flow
import app.flow2.createMiddleware
import app.location2.PromotionPreferences
import app.scan.splitter.ScanScreenState
import activationsuccess.PremiumActivationTracker
import unnamed.toClientIdInfo
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.core.clientId.error.ClientIdError
import repository.InAppProductsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import maintenance.NetworkAvailabilityTracker
import app.result.Result
import app.result.fold
import premium.GetAutoClaimStatus as AutoClaimUseCase

/**
 * Background work is launched in coroutineScope; the returned Jobs are not kept, so cancelling
 * that scope is what stops them.
 */
internal class PremiumAutoActivationMiddleware(
    private val coroutineScope: CoroutineScope,
    private val deviceIdRepository: DeviceUuidSource,
    private val clientIdRepository: DeviceRegistrar,
    private val dao: MetadataDao,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
    private val checkGuestAutoClaimEligibility: CheckGuestAutoClaimEligibilityUseCase,
    private val autoClaim: AutoClaimUseCase,
    private val premiumActivationTracker: PremiumActivationTracker,
    private val preferences: PromotionPreferences,
    private val inAppProductsRepository: InAppProductsRepository,
) : WeatherDetailFactory {
    /**
     * Most branches call next(action) after starting their work, but the retry and premium
     * activation actions are never forwarded, so later middleware and reducers do not see them.
     */
    override fun getFlow(): Flow = createMiddleware { store, next, action ->

        when (action) {
            is OnInit -> {
                // Subscribes before the first device id action is sent, so activations seen from
                // then on trigger a product sync and info fetch.
                collectDeviceIdChanges(dispatch = store.send)

                val currentId = deviceIdRepository.uuid
                // In this middleware OnDeviceIdCreated starts refreshFeatureWithRetry, so start-up
                // flows into client registration.
                store.send(OnDeviceIdCreated(DeviceUuid(currentId)))

                next(action)
            }

            is OnHistoryInit -> {
                val currentId = deviceIdRepository.uuid
                // OnDeviceIdChanged only refetches client id info; it does not re-register the
                // client.
                store.send(OnDeviceIdChanged(DeviceUuid(currentId)))

                next(action)
            }

            is OnRetryClaimFeature,
            is OnRetryUserFeaturesRefresh -> refreshFeatureWithRetry(store.send)

            is OnDeviceIdChanged,
            is OnUserFeaturesCleared,
            is OnClientIdInfoRequested -> {
                // This also answers OnUserFeaturesCleared, so every clearFeatureState call is
                // followed by a fresh info fetch.
                fetchClientIdInfo(store.send)
                next(action)
            }

            is OnDeviceIdCreated -> {
                refreshFeatureWithRetry(store.send)
                next(action)
            }

            is AuthenticationStateChanged -> {
                handleAuthenticationStateChange(
                    authenticationState = action.authenticationState,
                    currentClientIdInfo = (store.state as ScanScreenState).clientIdInfo,
                    refreshFeatures = store.send,
                )

                next(action)
            }

            is OnPremiumActivationRequested,
            is OnPremiumActivationRetryRequested -> {
                // None and Guest take the guest eligibility path; every other authentication state
                // goes to the automatic claim.
                when ((store.state as ScanScreenState).authenticationState) {
                    UserState.None,
                    UserState.Authenticated.Guest -> activatePremiumForGuest(store.send)

                    else -> claimFeatureAutomatically(store.send)
                }
            }

            is OnGuestEligibilityConfirmed -> {

                // Once set, activatePremiumForGuest skips the eligibility check on later requests
                // and dispatches OnGuestEligibilityAuthWallAlreadyDisplayed instead.
                preferences.displayedGuestAutoActivationEligibility = true

                next(action)
            }

            is OnAutoClaimSucceeded -> {
                // A successful claim re-registers and re-reads features so the new entitlement
                // reaches state.
                refreshFeatureWithRetry(store.send)

                next(action)
            }

            else -> next(action)
        }
    }


    private fun handleAuthenticationStateChange(
        authenticationState: UserState,
        currentClientIdInfo: ClientIdInfo,
        refreshFeatures: Dispatcher,
    ): Job = coroutineScope.launch {
        Logger.instance.d(
            "handleAuthenticationStateChange() called with: authenticationState = [${authenticationState}], currentClientIdInfo = [${currentClientIdInfo}]"
        )
        // Signed-out and guest users lose their features; a regular user triggers a refresh only
        // when no client id info is loaded yet; any other case does nothing.
        when {
            authenticationState == UserState.None ||
                authenticationState == UserState.Authenticated.Guest -> {
                clearFeatureState(refreshFeatures)
            }
            authenticationState == UserState.Authenticated.RegularUser &&
                currentClientIdInfo.isEmptyInfo() -> {
                refreshFeatureWithRetry(refreshFeatures)
            }
        }
    }

    /**
     * Observes premium activation events.
     *
     * On each event it syncs the in-app products and fetches
     * the current client id info.
     */
    private fun collectDeviceIdChanges(dispatch: Dispatcher): Job =
        coroutineScope.launch {
            premiumActivationTracker.observeActivations()
                .onEach {
                    syncInAppProducts()
                    fetchClientIdInfo(dispatch)
                }
                .launchIn(coroutineScope)
        }

    /**
     * Claims a premium feature for the user.
     *
     * @param dispatch Callback to dispatch actions
     * @return Job representing the claim operation
     */
    private fun claimFeatureAutomatically(dispatch: Dispatcher) =
        coroutineScope.launch {
            // A call that succeeds with claimed false is turned into a failure, so it is logged as
            // an error and dispatches OnAutoClaimFailed rather than OnAutoClaimSucceeded.
            val result = autoClaim().let { result ->
                if (result is Result.Success && !result.value.claimed) {
                    Result.Failure(ValidationFailure("Not activated automatically."))
                } else {
                    result
                }
            }

            when (result) {
                is Result.Success -> {
                    Logger.instance.tag("3FM")
                        .d("Auto claim has been successful.")
                }

                is Result.Failure -> {
                    Logger.instance.tag("3FM")
                        .e("Failed to claim feature automatically. " + "Reason: ${result.error}, ${result.error.cause}")
                }
            }

            // Only a claimed success carries its monthCount into OnAutoClaimSucceeded; every
            // failure maps to the same OnAutoClaimFailed.
            val action = result.fold(
                onSuccess = { OnAutoClaimSucceeded(it.monthCount) },
                onFailure = { OnAutoClaimFailed },
            )
            dispatch(action)
        }

    private fun activatePremiumForGuest(dispatch: Dispatcher): Job =
        coroutineScope.launch {
            // Checked before the use case runs, so a guest already shown the eligibility prompt
            // causes no further eligibility calls.
            if (preferences.displayedGuestAutoActivationEligibility) {
                dispatch(OnGuestEligibilityAuthWallAlreadyDisplayed.INSTANCE)
                return@launch
            }

            val result = checkGuestAutoClaimEligibility()
            when (result) {
                is Result.Success -> {
                    Logger.instance.tag("3FM")
                        .i("Guest user is eligible for auto premium activation")
                    // The value passed on is the use case result multiplied by 3.
                    dispatch(OnGuestEligibilityConfirmed(result.value * 3))
                }

                is Result.Failure -> {
                    Logger.instance.tag("3FM")
                        .i("Guest is NOT eligible for auto premium activation. Reason: ${result.error}, ${result.error.cause}")
                    dispatch(OnGuestNotEligibleToGetFreeFeatures.INSTANCE)
                }
            }
        }

    /**
     * Clears the bathymetry feature properties of the client id
     * and dispatches [OnUserFeaturesCleared].
     *
     * @param dispatch Function to dispatch actions
     */
    private suspend fun clearFeatureState(dispatch: Dispatcher) {
        // Suspends until the repository has cleared the properties, so the cleared action below is
        // dispatched only afterwards.
        clientIdRepository.clearFeatureProperties(specialClientId = ClientIdInfo.SpecialClientId.GlobalBathymetryClientId)

        dispatch(OnUserFeaturesCleared.INSTANCE)
    }

    /**
     * Registers the client id, checks the bathymetry feature and the last
     * session time, and dispatches the resulting action.
     *
     * @param dispatch Callback to dispatch actions
     * @return Job representing the refresh operation
     */
    private fun refreshFeatureWithRetry(dispatch: Dispatcher): Job = coroutineScope.launch {
        val timestamp: Long = System.currentTimeMillis()
        // Read before registering; with no saved time it falls back to now, which makes the clock
        // check below false. Example: saved 1000, now 900 and the feature fetched, so 900 < 1000
        // takes the validation branch.
        val lastActiveSessionDate = SessionTimeHelper.readLastSessionTime(dao) ?: timestamp

        // Register and getFeature both run whatever the outcome of the other; the branches below
        // consult their results in a fixed order.
        val registerClient = clientIdRepository.register()
        val registeringError = registerClient.exceptionOrNull()

        val featureResult = clientIdRepository.getFeature(
            specialClientId = ClientIdInfo.SpecialClientId.GlobalBathymetryClientId,
        )
        val hasBathymetryFeature = featureResult.isSuccess
        val isOnline = networkAvailabilityTracker.availability.isAvailable

        // Runs on every path, before any action is dispatched.
        syncInAppProducts()

        when {
            // Success wins over all later checks, even if the clock moved back; the current time
            // becomes the new last session time.
            registerClient.isSuccess -> {
                SessionTimeHelper.saveLastSessionTime(dao, timestamp)

                dispatch(OnClientIdInfoRequested)
            }

            registeringError is ClientIdError.Conflict -> {
                // Clearing the saved time means the clock check cannot fire on the next refresh
                // until registration succeeds again.
                SessionTimeHelper.saveLastSessionTime(dao, null)

                val clientIdInfo = registeringError.toClientIdInfo()
                // If the conflict carries no readable info, the device limit is reported as having
                // no active feature.
                val hasActiveFeature = clientIdInfo?.hasActiveFeature() ?: false

                clearFeatureState(dispatch)
                dispatch(
                    OnClientIdDeviceLimitReached(hasActiveFeature),
                )
            }

            // The device clock is earlier than the last saved session
            timestamp < lastActiveSessionDate && hasBathymetryFeature -> {
                clearFeatureState(dispatch)
                dispatch(OnClientIdOnlineValidationRequired.INSTANCE)
            }

            // Reached only when registration failed for a reason other than a conflict and the
            // clock check did not fire; an invalid feature while offline forces online validation.
            !SessionTimeHelper.isFeatureValid(featureResult) && !isOnline -> {
                clearFeatureState(dispatch)
                dispatch(OnClientIdOnlineValidationRequired.INSTANCE)
            }

            else -> {
                dispatch(OnClientIdInfoRequested)
            }
        }
    }

    private fun fetchClientIdInfo(
        dispatch: Dispatcher,
    ) {

        // runBlocking holds the calling thread until getInfo returns; a failed or null result
        // becomes ClientIdInfo.EMPTY, so an action is always dispatched.
        val clientIdInfo = runBlocking { clientIdRepository.getInfo().getOrNull() ?: ClientIdInfo.EMPTY }

        dispatch(OnClientIdInfoFetched(clientIdInfo))
    }

    /**
     * The two repository calls run one after the other, and the caller suspends until both finish.
     */
    private suspend fun syncInAppProducts() {
        inAppProductsRepository.refreshLatestFeaturesInfo()
        inAppProductsRepository.syncPremiumPlus()
    }
}
