/*
 * Drives the login and social-registration screen as an event loop: handleAction routes each
 * AuthenticationEvent to a private handler, and most handlers launch a coroutine in
 * viewModelScope, call injected use cases and pass the next event to sendAction instead of calling
 * the next step directly. The form in registration and the token in credentials are shared state
 * that later steps read, so each handler relies on earlier events having set them. Inherited
 * LiveData (loading, state, errorMessage, notice, navigationChannel, signingIn) carries screen
 * state, state3 carries input validity for the button, and eventFlow carries one-off effects. A
 * FlowTimer over viewModelScope drives email-validation polling: SaveActionEvent starts it, each
 * tick re-authenticates, and a successful authentication stops it.
 */
package app.startup2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.agreement.EmptyState
import app.agreement.EnabledState
import app.agreement.IdleState
import app.agreement.LoadingState
import app.agreement.PausedState
import app.agreement.ReadyState
import app.agreement2.AgreementStatus
import eu.eldenia.features.authentication.domain.repository.AuthType
import app.auth.AuthForm
import app.auth.AuthorizationToken
import app.auth.FacebookLoginForm
import app.auth.FacebookRegistrationForm
import app.auth.FormUtils
import app.auth.GoogleLoginForm
import app.auth.GoogleRegistrationForm
import app.auth.NativeLoginForm
import app.auth.NativeRegistrationForm
import app.auth.RegistrationForm
import app.auth2.ComponentRoot
import app.auth2.FirstPort
import app.auth2.FirstSupplier
import app.auth2.FourthPort
import app.auth2.FourthPort2
import app.auth2.OneBinding2
import app.auth2.SecondPort
import app.auth2.ThreeHandle
import app.auth2.ThreeSupplier
import app.auth2.TwoSupplier
import app.auth2.ZeroSupplierB
import app.auth3.AuthState
import app.auth3.AuthViewModel
import app.clientid.Validator
import app.dialog.DialogFactory
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.error2.ThrowableCauseWrapper
import app.event.AgreementsFailedEvent
import app.event.AgreementsLoadedEvent
import app.event.AuthErrorEvent
import app.event.AuthenticationEvent
import app.event.AuthorizedEvent
import app.event.BackPressEvent
import app.event.CancelActionEvent
import app.event.ClearFocusEvent
import app.event.ConfirmActionEvent
import app.event.DeleteActionEvent
import app.event.DismissEvent
import app.event.EmailChangedEvent
import app.event.EmailClearEvent
import app.event.EmailFocusChanged
import app.event.EmailSubmitEvent
import app.event.ErrorEvent
import app.event.FacebookLogin
import app.event.FailedEvent
import app.event.FailureEvent
import app.event.GoogleLogin
import app.event.InitWithForm
import app.event.ListItemEvent
import app.event.LoginErrorEvent
import app.event.NativeLogin
import app.event.PasswordChangedEvent
import app.event.PasswordFocusChanged
import app.event.PasswordSubmitEvent
import app.event.RefreshEvent
import app.event.RegisterAgreementsEvent
import app.event.RetryEvent
import app.event.SaveActionEvent
import app.event.SaveCredentialsEvent
import app.event.SaveTokenEvent
import app.event.SearchToggleEvent
import app.event.SelectionEvent
import app.event.TokenEvent
import app.event.UpdateEmailEvent
import app.location2.FlowTimer
import logging.Logger
import app.result.Result
import app.result.flatten
import eu.eldenia.features.authentication.data.model.RegistrationAgreementModel
import eu.eldenia.features.authentication.domain.entity.Agreement
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * Most dependencies are called as functions through invoke, and the rest through the members used
 * below, so their roles follow from the call sites rather than from the interface names.
 */
class LoginViewModel(
    private val clientIdRefreshManager: Validator,
    private val userRepository: AgreementStatus,
    private val validateAuthenticationForm: FourthPort,
    private val authenticateUser: FirstPort,
    private val getFacebookUserEmail: ZeroSupplierB,
    private val sendEmailValidationLink: TwoSupplier,
    private val hasTransferableData: OneBinding2,
    private val wipeUserData: FourthPort2,
    private val transferGuestUserData: ThreeHandle,
    private val cacheUserToken: FirstSupplier,
    private val fetchUser: SecondPort,
    private val agreementsInteractors: ComponentRoot,
    private val transferGuestUserGadgetRecords: ThreeSupplier,
    networkResponseMessageProvider: DialogFactory
) : AuthViewModel(networkResponseMessageProvider) {

    /**
     * The form built up across events, where null means no flow is in progress. Handlers replace
     * it with a derived form (toLoginForm, toRegistrationForm, withEmail, withAgreements) rather
     * than changing it in place. Several handlers force-unwrap toLoginForm() on it.
     */
    private var registration: AuthForm? = null
    /**
     * Token from the last successful authentication. Only saveCredentialsAndValidate sets it, and
     * refreshSession, navigateNext and transferGuestData read its userId and authorizationType.
     */
    private var credentials: AuthorizationToken = AuthorizationToken.empty

    /**
     * Updates go through copy on the current value, so each validity flag changes independently
     * and the other is kept.
     */
    private val mutableState3 = MutableLiveData(LoginButtonState())
    val state3: LiveData<LoginButtonState> = mutableState3

    /**
     * A MutableSharedFlow built with the defaults has no replay and no buffer: emit suspends until
     * the current collectors take the value, and a value emitted with no collector is dropped.
     */
    private val effects = MutableSharedFlow<Any>()

    val eventFlow: SharedFlow<Any> = effects.asSharedFlow()

    /**
     * Its flow is collected once from init, and its job is cancelled by submitCredentials,
     * createRegistration, sendValidationEmail, startPeriodicCheck, DismissEvent and onCleared.
     */
    private val scope = FlowTimer(viewModelScope)

    init {
        // Collection starts at construction, so ticks from any later startTimer call are already
        // observed.
        observeEmailValidationFlow()
    }

    /**
     * Routing table for every event. An event name often doesn't describe what it triggers:
     * BackPressEvent runs navigateNext, ClearFocusEvent transfers guest data, and EmailClearEvent
     * fetches agreements. When tracing a flow, follow this mapping and not the names. RetryEvent,
     * ClearFocusEvent, PasswordSubmitEvent and DeleteActionEvent are matched by equality rather
     * than by type.
     */
    override suspend fun handleAction(event: AuthenticationEvent) {
        Logger.instance.debug("consumeAction() called with: event = [$event]")
        when (event) {
            is BackPressEvent -> navigateNext()
            is SaveCredentialsEvent -> saveCredentialsAndValidate(event.token)
            is SearchToggleEvent -> resetLoading()
            is UpdateEmailEvent -> updateEmail(event.email)
            RetryEvent -> wipeAndRetry()
            ClearFocusEvent -> transferGuestData()
            is AgreementsLoadedEvent -> handleAgreementsSuccess(event.agreements)
            is EmailClearEvent -> fetchAgreements()
            is RegisterAgreementsEvent -> registerAgreements(event.agreements)
            is EmailChangedEvent -> updateEmailInput(event)
            is NativeLogin -> createRegistration(event.email, event.password)
            is PasswordChangedEvent -> updatePasswordInput(event)
            is PasswordFocusChanged -> updatePasswordFocus(event)
            is EmailFocusChanged -> updateEmailFocus(event)
            is FailedEvent -> handleError(event.failure)
            is EmailSubmitEvent -> clearRegistration()
            PasswordSubmitEvent -> switchToLoginForm()
            is RefreshEvent -> resetState()
            is AgreementsFailedEvent -> handleAgreementsFailure(event.failure)
            is FacebookLogin -> loginWithFacebook(event.accessToken)
            is GoogleLogin -> loginWithGoogle(event.account)
            is FailureEvent -> handleFailure(event.failure)
            is SaveActionEvent -> startPeriodicCheck()
            is CancelActionEvent -> checkEmailValidation()
            DeleteActionEvent -> sendValidationEmail()
            is ConfirmActionEvent -> loadEmailForState()
            is SaveTokenEvent -> saveCredentialsAndValidate(event.token)
            is TokenEvent -> saveCredentialsAndValidate(event.token)
            is DismissEvent -> scope.cancelJob()
            is AuthorizedEvent -> submitCredentials(event.token)
            is ListItemEvent -> refreshSession()
            is SelectionEvent -> signingIn.value = true
            is AuthErrorEvent -> handleError(event.failure)
            is LoginErrorEvent -> handleFailureMessage(event.failure)
            is ErrorEvent -> handleError(event.failure)
            is InitWithForm -> event.authenticationForm?.let { setRegistrationAndEmit(it) }
        }
    }

    /**
     * Last step after a token is stored. It transfers gadget records for the cached user id, calls
     * jComponent, caches the token and only then fetches the user. Only a successful fetch
     * validates the client id and cancels loading, and a failure comes back as FailedEvent, which
     * handleError turns into a dialog.
     */
    private fun refreshSession() = viewModelScope.launch {
        transferGuestUserGadgetRecords(credentials.userId)
        agreementsInteractors.jComponent()
        cacheUserToken(credentials)
        val user = fetchUser()
        when (user) {
            is Result.Success -> {
                clientIdRefreshManager.validate()
                cancelLoading()
            }
            is Result.Failure -> sendAction(FailedEvent(user.value))
        }
    }

    private fun switchToLoginForm() {
        viewModelScope.launch {
            notice.value = null
            // The type check must run before the conversion below, because afterwards the form is
            // no longer a RegistrationForm. A null registration stays null and emits nothing.
            if (registration is RegistrationForm) {
                effects.emit(RegistrationCleared)
            }
            registration = registration?.toLoginForm()
        }
    }

    private fun clearRegistration() {
        // Dropping the form here means any later handler that needs registration returns early or
        // sends an empty email.
        registration = null
        loading.value = false
    }

    private fun resetState() {
        state.value = AuthState.Idle
    }

    /**
     * Handle an error that occurred during an agreement fetching operation
     *
     * @param failure The [Failure] failure that occurred
     */
    private fun handleAgreementsFailure(failure: Failure) {
        Logger.instance.debug("handleAgreementsFail() called with: failure = [$failure]")
        // The form is dropped before the dialog is shown, so a later RegisterAgreementsEvent
        // returns early in registerAgreements.
        registration = null
        handleError(failure)
    }

    /**
     * Update the email of the current registration
     *
     * @param email The new email
     */
    private fun updateEmail(email: String) {
        viewModelScope.launch {
            // An empty email abandons the flow. Otherwise loading stays on while EmailClearEvent
            // fetches agreements, and handleAgreementsSuccess or handleError clears it.
            if (email.isEmpty()) {
                registration = null
                loading.value = false
            } else {
                loading.value = true
                // withEmail receives registration even when it is null, so this branch can start a
                // form from the email alone.
                registration = FormUtils.withEmail(registration, email)
                sendAction(EmailClearEvent)
            }
        }
    }


    private fun updateEmailFocus(event: EmailFocusChanged) {
        // Losing focus always resets to Idle, so when two focus events arrive, the one processed
        // last sets the final state.
        state.value = if (event.focused.not()) AuthState.Idle else AuthState.EmailFocused
    }

    private fun updatePasswordFocus(event: PasswordFocusChanged) {
        state.value = if (event.focused.not()) AuthState.Idle else AuthState.PasswordFocused
    }

    private fun updateEmailInput(event: EmailChangedEvent) {
        // Valid here means only non-empty: "a" counts as a valid email.
        mutableState3.value =
            mutableState3.value?.copy(isEmailValid = event.email.isNotEmpty())
    }

    private fun updatePasswordInput(event: PasswordChangedEvent) {
        mutableState3.value = mutableState3.value?.copy(isPasswordValid = event.password.isNotEmpty())
    }

    private fun submitCredentials(token: AuthorizationToken) {
        viewModelScope.launch {
            // The timer is stopped first, so no further ticks re-authenticate once a token has
            // arrived.
            scope.cancelJob()
            loading.value = false
            // The three events differ only in type: handleAction routes SaveCredentialsEvent,
            // TokenEvent and SaveTokenEvent all to saveCredentialsAndValidate, which is the same
            // call as the else branch.
            when (registration) {
                is NativeLoginForm -> sendAction(SaveCredentialsEvent(token))
                is GoogleLoginForm -> sendAction(TokenEvent(token))
                is FacebookLoginForm -> sendAction(SaveTokenEvent(token))
                else -> saveCredentialsAndValidate(token)
            }
        }
    }

    /**
     * Check if the email stored in the cache has already been validated
     */
    private fun checkEmailValidation() {
        // Runs on each timer tick through CancelActionEvent. It tries to authenticate with the
        // login form of the current registration and ignores a failure, so polling continues until
        // a success sends AuthorizedEvent.
        viewModelScope.launch {
            val form = registration ?: return@launch
            when (val result = authenticateUser(form.toLoginForm()!!)) {
                is Result.Success -> sendAction(AuthorizedEvent(result.value))
                is Result.Failure -> Unit
            }
        }
    }

    private fun resetLoading() {
        viewModelScope.launch {
            loading.value = false
            // Reached through SearchToggleEvent, which loginWithFacebook sends when no email could
            // be read from the access token.
            actionChannel.call()
        }
    }

    private suspend fun handleFailure(failure: Failure) {
        viewModelScope.launch {
            // Only a ReadyState failure with a form in progress gets one retry by authenticating
            // its login form. A retry that succeeds continues as SaveTokenEvent, and every other
            // case goes through FailedEvent to handleError. handleFailureMessage below follows the
            // same steps but sends TokenEvent on success.
            if (failure !is ReadyState) {
                sendAction(FailedEvent(failure))
                return@launch
            }
            val savedRegistration = registration ?: run {
                sendAction(FailedEvent(failure))
                return@launch
            }
            val action = when (val result = authenticateUser(savedRegistration.toLoginForm()!!)) {
                is Result.Success -> SaveTokenEvent(result.value)
                is Result.Failure -> FailedEvent(result.value)
            }
            sendAction(action)
        }
    }

    private fun handleError(failure: Failure) {
        viewModelScope.launch {
            // jComponent runs and loading is cleared before a dialog is chosen. Only
            // ThrowableCauseWrapper and EmptyState are matched by type, and each other named
            // failure is matched by equality.
            agreementsInteractors.jComponent()
            loading.value = false
            errorMessage.value = when (failure) {
                NoInternetConnectionFailure -> messageProvider.createNoTitleInfoDialog()
                IdleState, LoadingState -> {
                    messageProvider.createRetryDialog()
                }
                EnabledState -> {
                    messageProvider.createPromptDialog()
                }
                PausedState -> {
                    messageProvider.createSupportInfoDialog()
                }
                ReadyState -> {
                    messageProvider.createDefaultDialog()
                }
                is ThrowableCauseWrapper -> {
                    messageProvider.createContactInfoDialog()
                }
                is EmptyState -> {
                    // EmptyState shows no error dialog: ConfirmActionEvent makes loadEmailForState
                    // show the email notice instead.
                    sendAction(ConfirmActionEvent)
                    return@launch
                }
                else -> messageProvider.createNoTitleNoticeDialog()
            }
        }
    }

    private fun fetchAgreements() {
        viewModelScope.launch {
            // Triggered by EmailClearEvent. The result of sessionComponent is turned into an event
            // rather than handled here, so success and failure each have their own handler.
            val action = when (val result = agreementsInteractors.sessionComponent()) {
                is Result.Success -> AgreementsLoadedEvent(result.value)
                is Result.Failure -> AgreementsFailedEvent(result.value)
            }
            sendAction(action)
        }
    }

    /**
     * Handle a successful agreement fetching operation. This method cancels the loading spinner
     * and passes the agreements on to the navigation channel.
     *
     * @param agreements The fetched list of agreements
     */
    private fun handleAgreementsSuccess(agreements: List<Agreement>) {
        viewModelScope.launch {
            Logger.instance.debug("handleFetchAgreementsSuccess() called")
            // Loading is cleared before the list is published on navigationChannel.
            loading.value = false
            navigationChannel.value = agreements
        }
    }

    private fun handleFailureMessage(failure: Failure) {
        viewModelScope.launch {
            if (failure !is ReadyState) {
                sendAction(FailedEvent(failure))
                return@launch
            }
            val savedRegistration = registration ?: run {
                sendAction(FailedEvent(failure))
                return@launch
            }
            val nextAction = when (val result = authenticateUser(savedRegistration.toLoginForm()!!)) {
                is Result.Success -> {
                    TokenEvent(result.value)
                }
                is Result.Failure -> {
                    FailedEvent(result.value)
                }
            }
            sendAction(nextAction)
        }
    }

    private suspend fun saveCredentialsAndValidate(token: AuthorizationToken) {
        viewModelScope.launch {
            // Any dialog left from an earlier failure is cleared before continuing.
            errorMessage.value = null
            credentials = token
            // Success goes to BackPressEvent and then navigateNext, while failure goes to
            // ListItemEvent and then refreshSession. The token is stored first, and both paths
            // read it.
            val finalAction = when (hasTransferableData()) {
                is Result.Success -> BackPressEvent
                is Result.Failure -> ListItemEvent
            }
            sendAction(finalAction)
        }
    }

    private fun loadEmailForState() {
        viewModelScope.launch {
            loading.value = false
            val form = registration as? RegistrationForm
            // The email and a single button are shown only when the current form is a
            // RegistrationForm; otherwise null is passed and singleButton is false.
            notice.value = messageProvider.createOptionalTextDialog(form?.email).copy(singleButton = form != null)
        }
    }

    private fun navigateNext() {
        viewModelScope.launch {
            // AuthType.None counts as no auth type, which makes userMatches false even when the
            // ids are equal.
            val authType = credentials.authorizationType.takeIf {
                it != AuthType.None
            }
            val userId = userRepository.currentUser.id
            val userMatches = userId == credentials.userId && authType != null
            // Example: with isPending true, SelectionEvent sets signingIn. If the user is signed
            // with currentUser.id "a" and credentials.userId "b", RetryEvent wipes user data. A
            // signed user with matching ids and a real auth type, or a user neither pending nor
            // signed, gets ListItemEvent and then refreshSession.
            val nextAction = when {
                userRepository.isPending -> SelectionEvent
                userRepository.isSigned && userMatches.not() -> RetryEvent
                else -> ListItemEvent
            }
            sendAction(nextAction)
        }
    }

    /**
     * Called once from init. Each extra call adds another collector, so every tick would send
     * CancelActionEvent once per collector.
     */
    fun observeEmailValidationFlow() = viewModelScope.launch {
        scope.flow.collect {
            sendAction(CancelActionEvent)
        }
    }

    override fun onCleared() {
        // The timer job is cancelled before the superclass clears the view model.
        scope.cancelJob()
        super.onCleared()
    }

    private fun wipeAndRetry() {
        viewModelScope.launch {
            signingIn.value = false
            loading.value = true
            // Loading covers only wipeUserData. The 200 ms delay runs after loading is cleared and
            // before ListItemEvent starts refreshSession.
            wipeUserData()
            loading.value = false
            delay(200)
            sendAction(ListItemEvent)
        }
    }

    /**
     * Transfers the data of the previously cached guest user to the authenticated user
     */
    private fun transferGuestData() {
        viewModelScope.launch {
            signingIn.value = false
            loading.value = true
            // Uses the user id of the stored credentials, so it relies on
            // saveCredentialsAndValidate having run. Like wipeAndRetry, it pauses 200 ms before
            // refreshSession.
            transferGuestUserData(credentials.userId)
            loading.value = false
            delay(200)
            sendAction(ListItemEvent)
        }
    }

    override fun onStart() {
        // Every start sends RetryEvent, which runs wipeAndRetry and so calls wipeUserData before
        // the session refresh.
        sendAction(RetryEvent)
    }

    override fun onStop() {
        // Every stop sends ClearFocusEvent, which runs transferGuestData and not a focus change.
        sendAction(ClearFocusEvent)
    }

    private fun setRegistrationAndEmit(form: AuthForm) {
        // Entry point for InitWithForm. The form is stored before anything else, a native
        // registration also publishes its email and password on eventFlow, and SaveActionEvent
        // then starts email-validation polling.
        viewModelScope.launch {
            registration = form
            if (form is NativeRegistrationForm) {
                effects.emit(NativeRegistrationStarted(form.email, form.password))
            }
            sendAction(SaveActionEvent)
        }
    }

    /**
     * Validate a user's native login data
     *
     * @param email The user's email
     * @param password The user's password
     */
    private suspend fun createRegistration(email: String, password: String) {
        viewModelScope.launch {
            loading.value = true
            // Any running validation timer is stopped, since a native login replaces the current
            // flow.
            scope.cancelJob()
            val form = NativeLoginForm(email, password)
            registration = form
            // A validation failure passes through unchanged. On success the Result from
            // authenticateUser is wrapped and flattened into one Result. The success side becomes
            // SaveCredentialsEvent and the failure side becomes AuthErrorEvent, which handleError
            // shows, and fold takes whichever side is present. Loading stays on until one of those
            // paths clears it.
            val action = when (val validationResult = validateAuthenticationForm(form)) {
                is Result.Success -> Result.Success(authenticateUser(form))
                is Result.Failure -> validationResult
            }.flatten().map { SaveCredentialsEvent(it) }
                    .mapLeft { AuthErrorEvent(it) }
                    .fold({ it }, { it })
            sendAction(action)
        }
    }

    /**
     * The entry point for starting a login via Facebook. This method fetches the email belonging to the
     * user's Facebook access token and validates the resulting login form.
     * Depending on the result, either an email has to be entered or the agreements are fetched.
     *
     * @param accessToken The user's Facebook [AccessToken]
     */
    private fun loginWithFacebook(accessToken: AccessToken) {
        viewModelScope.launch {
            loading.value = true
            // A failed email lookup becomes an empty string. After validation passes, that empty
            // string leads to SearchToggleEvent instead of fetching agreements.
            val email = when (val emailResult = getFacebookUserEmail(accessToken)) {
                is Result.Success -> emailResult.value.also {
                    Logger.instance.debug("loginWithFacebook:getFacebookUserEmail result = [$it]")
                }
                is Result.Failure -> ""
            }
            val form = FacebookRegistrationForm(accessToken.v(), accessToken.u(), email)
            registration = form
            // Validation uses the login form derived from the registration. A failure goes to
            // handleFailure, which may retry authentication once for ReadyState.
            when (val result = validateAuthenticationForm(form.toLoginForm()!!)) {
                is Result.Failure -> sendAction(FailureEvent(result.value))
                is Result.Success -> {
                    if (email.isEmpty()) {
                        sendAction(SearchToggleEvent)
                    } else {
                        // withEmail is applied again to the stored form before EmailClearEvent
                        // fetches agreements.
                        registration = registration?.let { FormUtils.withEmail(it, email) }
                        sendAction(EmailClearEvent)
                    }
                }
            }
        }
    }

    /**
     * The entry point for starting a login via Google. This method builds the registration form from the
     * user's Google account and validates the resulting login form.
     *
     * @param account The user's [GoogleSignInAccount]
     */
    private fun loginWithGoogle(account: GoogleSignInAccount?) {
        viewModelScope.launch {
            loading.value = true
            // A null account or a missing id, idToken or email throws inside runCatching. The
            // error is logged, loading is cleared and the flow stops without changing
            // registration.
            val googleForm = runCatching {
                GoogleRegistrationForm(account?.id!!, account.idToken!!, account.email!!)
            }.getOrElse {
                Logger.instance.error("loginWithGoogle: $it")
                loading.value = false
                return@launch
            }
            registration = googleForm
            // Success fetches agreements through EmailClearEvent. A failure goes through
            // LoginErrorEvent to handleFailureMessage, which retries once for ReadyState.
            val action = when (val result = validateAuthenticationForm(googleForm.toLoginForm()!!)) {
                is Result.Success -> EmailClearEvent
                is Result.Failure -> LoginErrorEvent(result.value)
            }
            sendAction(action)
        }
    }

    /**
     * Attach the accepted agreements to the current registration and authenticate the user with it
     *
     * @param agreements The received list of agreements
     */
    private fun registerAgreements(agreements: List<Agreement>) {
        viewModelScope.launch {
            // Without a form in progress nothing happens, and loading is left as it was.
            val currentRegistration = registration ?: return@launch
            loading.value = true
            val registrationAgreements = agreements.map {
                // Each status is sent as its enum constant name in lower case, so a constant named
                // FOO is sent as "foo".
                RegistrationAgreementModel(it.id, it.status.name.lowercase())
            }

            registration = currentRegistration.withAgreements(registrationAgreements)

            when (val result = authenticateUser(registration!!)) {
                is Result.Success -> {
                    // Only Facebook and Google registration forms continue with the token. Any
                    // other form type ends in FailedEvent with ErrorCauseWrapper, even though
                    // authentication succeeded.
                    when (registration) {
                        is FacebookRegistrationForm -> sendAction(SaveTokenEvent(result.value))
                        is GoogleRegistrationForm -> sendAction(TokenEvent(result.value))
                        else -> sendAction(FailedEvent(ErrorCauseWrapper()))
                    }
                }
                is Result.Failure -> {
                    val action = when (result.value) {
                        // An EmptyState failure starts validation polling again through
                        // SaveActionEvent instead of showing an error.
                        EmptyState -> SaveActionEvent
                        else -> FailedEvent(result.value)
                    }
                    sendAction(action)
                }
            }
        }
    }

    /**
     * Start validation process by sending a validation link via email
     */
    private fun sendValidationEmail() {
        viewModelScope.launch {
            notice.value = null
            loading.value = true
            // Polling is stopped while the link is sent; SaveActionEvent restarts it on success.
            scope.cancelJob()
            // The form is converted before its email is read. A null form sends the link to an
            // empty string.
            registration = registration?.toRegistrationForm()
            val action = when (val result = sendEmailValidationLink(registration?.email.orEmpty())) {
                is Result.Success -> {
                    SaveActionEvent
                }
                is Result.Failure -> {
                    ErrorEvent(result.value)
                }
            }
            sendAction(action)
        }
    }

    /**
     * Start the periodic check of the email validation flow and show the validation notice
     */
    private fun startPeriodicCheck() {
        // Any running timer is cancelled first, so only one timer feeds the flow that
        // observeEmailValidationFlow collects.
        if (scope.isJobActive) {
            scope.cancelJob()
        }
        // The block is empty: ticks are handled only by the collector of scope.flow, which sends
        // CancelActionEvent.
        scope.startTimer(5000L, 300000L) {}
        // ConfirmActionEvent makes loadEmailForState show the notice about validating the email
        // while polling runs.
        sendAction(ConfirmActionEvent)
    }
}
