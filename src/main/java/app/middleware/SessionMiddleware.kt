/*
 * Runs session work for store actions on the injected coroutine scope and dispatches the resulting
 * actions back into the store. OnInit starts forwarding each authentication state as a
 * state-changed action, and RefreshSessionAction refreshes the token and yields a profile-loaded
 * or refresh-failed action. A profile-loaded action then picks a follow-up from the sign-in state,
 * the last-opened day and the user's email and validation flag. State changes and logins run the
 * country update and may dispatch a location change.
 */
package app.middleware

import app.agreement2.AgreementService
import app.agreement2.AgreementStatus
import app.agreement2.UserState
import app.auth.AuthorizationToken
import app.auth2.EventReporter
import app.auth2.ThreePort2 as UpdateUserCountry
import app.error2.ThrowableCauseWrapper
import app.event2.OnAuthenticationStateChanged as AuthenticationStateChanged
import app.event2.RefreshSessionAction
import app.event2.LocationChangedAction
import app.event2.LoginAction
import app.event2.OnAddEmail
import app.event2.OnEmailVerificationCompleted
import app.event2.OnInit
import app.event2.OnReAuthenticate
import app.event2.ProfileLoadedAction
import app.event2.ReauthRequiredAction
import app.event2.TokenRefreshFailedAction
import app.flow2.Dispatcher
import app.flow2.createMiddleware
import app.result.Result
import app.session2.TokenRefreshManager
import app.settings2.UserSettings
import app.scan.splitter.ScanScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class SessionMiddleware(
    private val userRepository: AgreementStatus,
    private val authenticationRepository: AgreementService,
    private val tokenRefreshManager: TokenRefreshManager,
    private val reAuthenticationLogout: EventReporter,
    private val appSettingsRepository: UserSettings,
    private val coroutineScope: CoroutineScope,
    private val updateUserCountry: UpdateUserCountry,
) : ClearAgreements {
    /**
     * Each call adds another collector, so a second OnInit would dispatch every state twice. Every
     * emitted state must be a UserState, or the cast throws inside the collecting coroutine.
     */
    private fun collectUserState(next: Dispatcher) {
        authenticationRepository.state
            .map { AuthenticationStateChanged(it as UserState, authenticationRepository.data) }
            .onEach { next(it) }
            .launchIn(coroutineScope)
    }

    /**
     * The token is read through a function after the refresh finishes, so the action carries the
     * value current at that point. Only a ThrowableCauseWrapper failure becomes
     * TokenRefreshFailedAction; any other failure still loads the profile.
     */
    private fun fetchUserProfile(authorizationToken: () -> AuthorizationToken?, next: Dispatcher) = coroutineScope.launch {
        when (val result = tokenRefreshManager.refreshTokenInBackground()) {
            is Result.Success -> ProfileLoadedAction(authorizationToken())
            is Result.Failure -> {
                when(result.value) {
                    is ThrowableCauseWrapper -> TokenRefreshFailedAction
                    else -> ProfileLoadedAction(authorizationToken())
                }
            }
        }.let(next)
    }

    private fun checkCountryUpdate(next: Dispatcher) = coroutineScope.launch {
        // A negative stored value such as -1 is clamped to the epoch, which maps to 1970-01-01 and
        // so never equals today.
        val lastOpenedAt = Instant.ofEpochMilli(appSettingsRepository.lastOpenedAt.coerceAtLeast(0L))
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val user = userRepository.result
        when {
            userRepository.isSigned.not() -> OnEmailVerificationCompleted.INSTANCE
            userRepository.isPending -> OnEmailVerificationCompleted.INSTANCE
            // The day is stamped only when OnAddEmail or ReauthRequiredAction reaches the
            // middleware, so a user who falls to the else branch is checked again on the next
            // profile load.
            lastOpenedAt == LocalDate.now() -> OnEmailVerificationCompleted.INSTANCE // Only check once a day
            user.email.isEmpty() -> OnAddEmail.INSTANCE
            user.isValidated.not() -> ReauthRequiredAction
            else -> OnEmailVerificationCompleted.INSTANCE
        }.let(next)
    }

    /**
     * Launched work finishes after next returns. ProfileLoadedAction is never passed to next;
     * downstream sees only the action that checkCountryUpdate dispatches.
     */
    override fun middleware() = createMiddleware { store, next, action ->
        when (action) {
            is OnInit -> collectUserState(store.dispatch)
                .let { next(action) }
            is RefreshSessionAction -> fetchUserProfile(authenticationRepository::getData, store.dispatch)
                .let { next(action) }
            is AuthenticationStateChanged -> coroutineScope.launch {
                // Any result that is not a Failure counts as success, and the dispatched location
                // is read from the repository after the update.
                updateUserCountry().takeIf { it !is Result.Failure }?.let { store.dispatch(LocationChangedAction(userRepository.result)) }
            }.let { next(action) }
            is LoginAction -> (store.state as ScanScreenState).user.let { oldUser ->
                coroutineScope.launch {
                    // The old country is captured from the store before launching, so a change is
                    // detected against pre-login state. The cast throws synchronously if the state
                    // is not a ScanScreenState.
                    updateUserCountry().takeIf { it !is Result.Failure }
                        ?.takeIf { userRepository.result.country != oldUser.country }
                        ?.let { store.dispatch(LocationChangedAction(userRepository.result)) }
                }
            }.let { next(action) }
            is ProfileLoadedAction -> checkCountryUpdate(store.dispatch)
            is OnAddEmail,
            is ReauthRequiredAction -> appSettingsRepository.apply { lastOpenedAt = System.currentTimeMillis() }.let { next(action) }
            is OnReAuthenticate -> coroutineScope.launch { reAuthenticationLogout() }.let { next(action) }
            else -> next(action)
        }
    }
}
