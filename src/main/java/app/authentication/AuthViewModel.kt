/*
 * Runs an authentication screen as a chain of events. handleAction either updates LiveData
 * directly or hands off to a helper, and most helpers launch a coroutine in viewModelScope and
 * then send the next event back through sendAction. Email, Google or Facebook registration first
 * validates a form, then stores it in agreementsForm2 and fetches agreements. Accepting the
 * agreements authenticates with that form. The resulting token goes into registrationData, and
 * guest data is then checked and transferred or wiped before refreshSession completes the session.
 * Both agreementsForm2 and registrationData are shared across these steps, so each step relies on
 * earlier ones having set them. Construction starts collectors that turn country selections and
 * timer ticks into events.
 */
package app.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.agreement2.AgreementStatus
import eu.eldenia.features.authentication.domain.repository.AuthType
import app.auth.AuthForm
import app.auth.AuthorizationToken
import app.auth.FacebookRegistrationForm
import app.auth.GoogleRegistrationForm
import app.auth.NativeRegistrationForm
import app.auth.toLoginForm
import app.auth.withAgreements
import app.auth.withEmail
import app.auth2.AuthenticateUser
import app.auth2.CacheUserToken
import app.auth2.ComponentRoot
import app.auth2.FetchUser
import app.auth2.GetFacebookUserEmail
import app.auth2.HasTransferableData
import app.auth2.ValroVanRequest
import app.auth2.TransferGuestUserData
import app.auth2.TransferGuestUserGadgetRecords
import app.auth2.WipeUserData
import app.auth3.AuthState
import app.auth3.BaseAuthViewModel
import app.clientid.Validator
import app.country2.ScreenFactory
import app.country3.PreferencesStore
import app.dialog.DialogFactory
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.error2.ServerFailure
import app.event.AgreementsAccepted
import app.event.AgreementsFetchFailed
import app.event.AgreementsFetched
import app.event.AskToTransferGuestData
import app.event.AuthenticationEvent
import app.event.AuthenticationFailed
import app.event.BackPressed
import app.event.CompleteAuthentication
import app.event.CountrySelected
import app.event.EmailEntered
import app.event.EmailTextChanged
import app.event.EmailTyped
import app.event.FacebookRegistration
import app.event.FacebookRegistrationFailed
import app.event.FetchAgreements
import app.event.FullNameTextChanged
import app.event.GoogleRegistration
import app.event.GoogleRegistrationFailed
import app.event.NativeRegistration
import app.event.NativeRegistrationFailed
import app.event.PasswordTextChanged
import app.event.RegistrationCancelled
import app.event.RegistrationDetailsRequired
import app.event.ShowRegistrationForm
import app.event.SignInToggled
import app.event.SignUpToggled
import app.event.TransferGuestData
import app.event.TransferableDataChecked
import app.event.UserAuthenticated
import app.event.ValidateEmail
import app.event.WipeGuestData
import app.failure.AccountExistsFailure
import app.failure.EmailAlreadyUsedFailure
import app.failure.InvalidEmailFailure
import app.failure.MissingRegistrationDetailsFailure
import app.failure.UserNotFoundFailure
import app.failure.WrongPasswordFailure
import app.livedata.SingleLiveEvent
import app.location2.FlowTimer
import logging.Logger
import app.result.Result
import com.facebook.AccessToken
import eu.eldenia.features.authentication.data.model.RegistrationAgreementModel
import eu.eldenia.features.authentication.domain.entity.Agreement
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Takes its use cases and stores as constructor parameters; networkResponseMessageProvider is only
 * passed on to BaseAuthViewModel and is not kept as a field.
 */
class AuthViewModel(
    private val countriesRepository: PreferencesStore,
    private val clientIdRefreshManager: Validator,
    private val itemMapper: ScreenFactory,
    private val userRepository: AgreementStatus,
    private val validateAuthenticationForm: ValroVanRequest,
    private val authenticateUser: AuthenticateUser,
    private val getFacebookUserEmail: GetFacebookUserEmail,
    private val hasTransferableData: HasTransferableData,
    private val wipeUserData: WipeUserData,
    private val transferGuestUserData: TransferGuestUserData,
    private val cacheUserToken: CacheUserToken,
    private val fetchUser: FetchUser,
    private val agreementsInteractors: ComponentRoot,
    private val transferGuestUserGadgetRecords: TransferGuestUserGadgetRecords,
    networkResponseMessageProvider: DialogFactory
) : BaseAuthViewModel<AuthenticationEvent>(networkResponseMessageProvider) {

    /**
     * Starts with a default SignUpButtonState and is only ever set through state?.copy, so the
     * value stays non-null and each text-field event updates one flag on it.
     */
    private val signUpButtonStateLive = MutableLiveData(SignUpButtonState())
    val signUpButtonState: LiveData<SignUpButtonState> = signUpButtonStateLive
    /**
     * Has no initial value; it is first set when a CountrySelected event arrives.
     */
    private val currentCountryLive = MutableLiveData<String>()
    val currentCountry: LiveData<String> = currentCountryLive

    /**
     * Read on every access, so each CountrySelected mapping uses whatever the default locale is at
     * that moment; registerWithEmail declares its own local locale instead.
     */
    val locale: Locale
        get() = Locale.getDefault()

    /**
     * Published to observers only when ShowRegistrationForm is handled.
     */
    private val agreementsFormLive = SingleLiveEvent<AuthForm>()
    val agreementsForm: LiveData<AuthForm> = agreementsFormLive
    /**
     * Holds the registration form across steps. The three register paths set it, and
     * onEmailChanged and saveAgreements extend it. It is cleared on an empty email, on
     * RegistrationCancelled and on agreements failure. Several steps assert it with !!, so they
     * rely on an earlier step having set it.
     */
    private var agreementsForm2: AuthForm? = null

    /**
     * Starts empty and is emptied again by showError; onRegistrationDataChanged sets it, and its
     * userId feeds the guest-data transfer and the gadget-record transfer.
     */
    private var registrationData: AuthorizationToken = AuthorizationToken.empty()

    /**
     * Its ticks are turned into ValidateEmail events by observeEmailValidationFlow; EmailTyped and
     * registerWithEmail call cancelJob on it.
     */
    private val flowTimer = FlowTimer(viewModelScope)

    /**
     * Both collectors start at construction and run for the lifetime of viewModelScope.
     */
    init {
        observeAgreements()
        observeEmailValidationFlow()
    }

    /**
     * Most branches call helpers that launch their own coroutine and return at once. The event
     * such a helper sends later arrives here as a separate call. Events with no branch fall to the
     * else branch and are ignored.
     */
    override suspend fun handleAction(
        action: AuthenticationEvent
    ) {
        Logger.debug("consumeAction() called with: event = [$action]")
        when (action) {
            is NativeRegistration -> registerWithEmail(action.fullName, action.email, action.password)
            is NativeRegistrationFailed -> showError(action.failure)
            is GoogleRegistration ->
                registerWithGoogle(
                    action.fullName,
                    action.idToken,
                    action.email
                )

            is GoogleRegistrationFailed -> showError(action.failure)
            is FacebookRegistration -> registerWithFacebook(action.token)
            is FacebookRegistrationFailed -> submitRegistration(action.failure)
            is RegistrationDetailsRequired -> dismissProgress()
            is EmailEntered -> onEmailChanged(action.email)
            is FullNameTextChanged -> {
                // A field counts as filled as soon as it holds one character: "a" gives true and
                // "" gives false. The same rule applies to email and password below.
                val state = signUpButtonStateLive.value
                signUpButtonStateLive.value =
                    state?.copy(isNameValid = action.text.length > 0)
            }

            is EmailTextChanged -> {
                val state = signUpButtonStateLive.value
                signUpButtonStateLive.value =
                    state?.copy(isEmailValid = action.text.length > 0)
            }

            is PasswordTextChanged -> {
                val state = signUpButtonStateLive.value
                signUpButtonStateLive.value =
                    state?.copy(isPasswordValid = action.text.length > 0)
            }

            is CountrySelected -> {
                // The country is mapped with the current locale and true, and only the title is
                // shown. isCountrySelected is set to true here and nothing in this class sets it
                // back.
                currentCountryLive.value = itemMapper.mapItem(action.country, locale, true).title
                val state = signUpButtonStateLive.value
                signUpButtonStateLive.value =
                    state?.copy(isCountrySelected = true)
            }

            is SignInToggled -> {
                // Hiding the panel returns to Idle and showing it selects SignIn; SignUpToggled
                // below follows the same rule for SignUp.
                mutableState.value = if (!action.isVisible) AuthState.Idle else AuthState.SignIn
            }

            is SignUpToggled -> {
                mutableState.value = if (!action.isVisible) AuthState.Idle else AuthState.SignUp
            }

            is BackPressed -> {
                mutableState.value = AuthState.Idle
            }

            is ShowRegistrationForm -> {
                mutableIsLoading.value = false
                // Relies on saveAgreements, which sends ShowRegistrationForm only after it has
                // checked that agreementsForm2 is set.
                agreementsFormLive.value = agreementsForm2!!
            }

            is TransferableDataChecked -> decideNextStep()
            is AskToTransferGuestData -> mutableSigningIn.value = true
            // These two events are matched by value rather than with is. TransferGuestData runs
            // the transfer-then-complete sequence, and WipeGuestData runs the wipe-then-complete
            // sequence.
            TransferGuestData -> submitEmailCheck()
            WipeGuestData -> showLoadingBriefly()
            is FetchAgreements -> fetchAgreements()
            is AgreementsFetched -> onAgreementsFetched(action.agreements)
            is AgreementsAccepted -> saveAgreements(action.agreements)
            is RegistrationCancelled -> {
                // With the form dropped, a later AgreementsAccepted does nothing, because
                // saveAgreements returns early on null.
                agreementsForm2 = null
                mutableIsLoading.value = false
            }

            is AgreementsFetchFailed -> handleAgreementsFailure(action.failure)
            is UserAuthenticated -> onRegistrationDataChanged(action.token)
            is AuthenticationFailed -> showError(action.failure)
            is CompleteAuthentication -> refreshSession()
            is EmailTyped -> flowTimer.cancelJob()

            else -> {}
        }
    }

    /**
     * Runs in a fixed order: move gadget records for the user id, clear stored agreements, cache
     * the token, then fetch the user. Only a successful fetch validates the client id and cancels
     * loading. A failed fetch becomes AuthenticationFailed, which goes to showError and empties
     * registrationData.
     */
    fun refreshSession() = viewModelScope.launch {
        transferGuestUserGadgetRecords(registrationData.userId)
        agreementsInteractors.clearAgreements()
        cacheUserToken(registrationData)
        val details = fetchUser()
        if (details is Result.Success) {
            clientIdRefreshManager.validate()
            cancelLoading()
        }
        if (details is Result.Failure) {
            sendAction(AuthenticationFailed(details.value))
        }
    }

    /**
     * Clearing the form means a later AgreementsAccepted is ignored; the failure is then reported
     * like any other.
     */
    fun handleAgreementsFailure(failure: Failure) {
        Logger.debug("handleAgreementsFail() called with: failure = [$failure]")
        agreementsForm2 = null
        showError(failure)
    }

    /**
     * An empty email clears the form and hides loading. Otherwise the email is added to the form
     * and FetchAgreements is sent, and loading stays on until agreements are fetched or fail.
     */
    fun onEmailChanged(email: String) =
        viewModelScope.launch {
            if (email.isEmpty()) {
                agreementsForm2 = null
                mutableIsLoading.value = false
            } else {
                mutableIsLoading.value = true
                agreementsForm2 = agreementsForm2.withEmail(email)
                sendAction(FetchAgreements)
            }
        }

    /**
     * Reached on RegistrationDetailsRequired, for example after a Facebook login that returned no
     * email; it hides loading and fires mutableDetailsRequest.
     */
    fun dismissProgress() = viewModelScope.launch {
        mutableIsLoading.value = false
        mutableDetailsRequest.call()
    }

    // An existing account is signed in with the stored registration form instead
    suspend fun submitRegistration(failure: Failure) = viewModelScope.launch {
        // Every failure except AccountExistsFailure, and AccountExistsFailure when no form is
        // stored, is passed on unchanged.
        if (failure !is AccountExistsFailure || agreementsForm2 == null) {
            sendAction(AuthenticationFailed(failure))
            return@launch
        }
        val loginForm = agreementsForm2.toLoginForm()!!
        // toLoginForm's result is asserted non-null. Success leads to UserAuthenticated,
        // MissingRegistrationDetailsFailure leads to the details request, and any other failure is
        // reported.
        val nextAction = when (val result = authenticateUser(loginForm)) {
            is Result.Success -> UserAuthenticated(result.value)
            is Result.Failure ->
                if (result.value is MissingRegistrationDetailsFailure) RegistrationDetailsRequired
                else AuthenticationFailed(result.value)
        }
        sendAction(nextAction)
    }

    /**
     * Resets shared state before choosing a message: stored agreements are cleared,
     * registrationData is emptied and loading is hidden, while agreementsForm2 is left untouched.
     */
    fun showError(failure: Failure) = viewModelScope.launch {
        agreementsInteractors.clearAgreements()
        registrationData = AuthorizationToken.empty()
        mutableIsLoading.value = false
        val message = when (failure) {
            NoInternetConnectionFailure -> stateOf().noInternetConnection()
            // Wrong password and unknown user share one message; any ServerFailure subtype maps to
            // serverError, and unlisted failures map to unknownError.
            WrongPasswordFailure, UserNotFoundFailure -> stateOf().invalidCredentials()
            EmailAlreadyUsedFailure -> stateOf().emailAlreadyUsed()
            InvalidEmailFailure -> stateOf().invalidEmail()
            is ServerFailure -> stateOf().serverError()
            AccountExistsFailure -> stateOf().accountExists()
            else -> stateOf().unknownError()
        }
        mutableErrorMessage.value = message
    }

    fun fetchAgreements() = viewModelScope.launch {
        // The result is turned into an event instead of being handled here, so the follow-up runs
        // through handleAction.
        val nextAction = when (val result = agreementsInteractors.fetchAgreements()) {
            is Result.Success -> AgreementsFetched(result.value)
            is Result.Failure -> AgreementsFetchFailed(result.value)
        }
        sendAction(nextAction)
    }

    fun onAgreementsFetched(agreements: List<Agreement>) =
        viewModelScope.launch {
            Logger.debug("handleFetchAgreementsSuccess() called")
            // Ends the loading started by onEmailChanged or a register path and publishes the list
            // for the user to accept.
            mutableIsLoading.value = false
            mutableAgreements.value = agreements
        }

    suspend fun onRegistrationDataChanged(userData: AuthorizationToken) =
        viewModelScope.launch {
            // The token is stored before the check, so decideNextStep, submitEmailCheck and
            // refreshSession all use it. If hasTransferableData fails, the guest-data steps are
            // skipped and the flow goes straight to CompleteAuthentication.
            registrationData = userData
            val nextAction = when (hasTransferableData()) {
                is Result.Success -> TransferableDataChecked
                is Result.Failure -> CompleteAuthentication
            }
            sendAction(nextAction)
        }

    fun decideNextStep() = viewModelScope.launch {
        // True only when the stored user's id matches the token's userId and the token's authType
        // is not None.
        val isSameUser = userRepository.currentUser.id == registrationData.userId &&
            registrationData.authType != AuthType.None
        // The branches are checked in order. Guest data always leads to the transfer prompt.
        // Otherwise, user data belonging to someone else is wiped; for example, hasGuestData
        // false, hasUserData true and different ids give WipeGuestData. Anything else completes.
        val nextAction = when {
            userRepository.hasGuestData -> AskToTransferGuestData
            userRepository.hasUserData && !isSameUser -> WipeGuestData
            else -> CompleteAuthentication
        }
        sendAction(nextAction)
    }

    /**
     * Hides the transfer prompt and shows loading while the data is wiped, then waits 200 ms
     * before sending CompleteAuthentication.
     */
    fun showLoadingBriefly() = viewModelScope.launch {
        mutableSigningIn.value = false
        mutableIsLoading.value = true
        wipeUserData()
        mutableIsLoading.value = false
        delay(200)
        sendAction(CompleteAuthentication)
    }

    /**
     * Follows the same sequence as showLoadingBriefly, but transfers guest data for
     * registrationData.userId instead of wiping it.
     */
    fun submitEmailCheck() = viewModelScope.launch {
        mutableSigningIn.value = false
        mutableIsLoading.value = true
        transferGuestUserData(registrationData.userId)
        mutableIsLoading.value = false
        delay(200)
        sendAction(CompleteAuthentication)
    }

    fun saveAgreements(list: List<Agreement>) = viewModelScope.launch {
        // With no form stored, nothing happens and the loading flag is left as it is.
        if (agreementsForm2 == null) return@launch
        mutableIsLoading.value = true
        // Each accepted agreement becomes its id plus its type name in lower case; for example, a
        // type named Marketing becomes marketing.
        val agreements = list.map { agreement ->
            RegistrationAgreementModel(
                agreement.id,
                agreement.type.name.lowercase()
            )
        }
        // The stored agreements are mapped as well, but the form gets the given list
        val storedAgreements = when (val response = agreementsInteractors.getAcceptedAgreements()) {
            is Result.Success -> response.value
            is Result.Failure -> emptyList()
        }
        val mappedAgreements = storedAgreements.filter {
            it.id != ""
        }.map { agreement ->
            RegistrationAgreementModel(
                agreement.id,
                agreement.type.name.lowercase()
            )
        }

        agreementsForm2 = agreementsForm2?.withAgreements(agreements)

        // Here MissingRegistrationDetailsFailure leads to ShowRegistrationForm, whereas
        // submitRegistration turns it into a details request.
        val nextAction = when (val result = authenticateUser(agreementsForm2!!)) {
            is Result.Success -> UserAuthenticated(result.value)
            is Result.Failure ->
                if (result.value == MissingRegistrationDetailsFailure) ShowRegistrationForm
                else AuthenticationFailed(result.value)
        }
        sendAction(nextAction)
    }

    /**
     * Shows loading and cancels the timer job before building the form.
     */
    fun registerWithEmail(fullName: String, email: String, password: String) = viewModelScope.launch {
            mutableIsLoading.value = true
            flowTimer.cancelJob()
            val currentCountry = countriesRepository.selectedCountry
            // The locale is built from the selected country's language and country codes, so "de"
            // and "AT" give de_AT; with no selected country the device default is used.
            val locale = if (currentCountry != null) {
                Locale(currentCountry.languageCode, currentCountry.countryCode)
            } else {
                Locale.getDefault()
            }
            val nativeRegistrationForm = NativeRegistrationForm(
                fullName,
                email,
                password,
                locale
            )
            val response = validateAuthenticationForm(nativeRegistrationForm)
            // The form is stored only when validation succeeds. A failure travels as
            // NativeRegistrationFailed to showError.
            if (response is Result.Success) {
                agreementsForm2 = nativeRegistrationForm
            }
            val nextAction = when (response) {
                is Result.Success -> FetchAgreements
                is Result.Failure -> NativeRegistrationFailed(response.value)
            }
            sendAction(nextAction)
        }

    fun registerWithFacebook(token: AccessToken) = viewModelScope.launch {
            mutableIsLoading.value = true
            val result = getFacebookUserEmail(token)
            if (result is Result.Success) {
                Logger.debug("registerWithFacebook:getFacebookUserEmail result = [${result.value}]")
            }
            // A failed email lookup does not stop registration; it continues with an empty email.
            val email = when (result) {
                is Result.Success -> result.value
                is Result.Failure -> ""
            }

            val facebookForm = FacebookRegistrationForm(
                token.v(),
                token.u(),
                email
            )

            // The form is stored before validation, unlike the email and Google paths, so
            // submitRegistration can use it after FacebookRegistrationFailed.
            agreementsForm2 = facebookForm

            val response = validateAuthenticationForm(facebookForm)
            // A validation failure is handled first and may still sign in an existing account
            // through submitRegistration. A valid form without an email asks for details, and
            // otherwise agreements are fetched.
            if (response is Result.Failure) {
                sendAction(FacebookRegistrationFailed(response.value))
            } else if (email.isEmpty()) {
                sendAction(RegistrationDetailsRequired)
            } else {
                sendAction(FetchAgreements)
            }
        }

    fun registerWithGoogle(fullName: String?, idToken: String?, email: String?) = viewModelScope.launch {
            mutableIsLoading.value = true
            // A null argument throws at !! and is caught here. It is logged, loading is hidden and
            // no event is sent.
            val googleForm = try {
                GoogleRegistrationForm(
                    fullName!!,
                    idToken!!,
                    email!!
                )
            } catch (e: Throwable) {
                Logger.error("registerWithGoogle: $e")
                mutableIsLoading.value = false
                return@launch
            }

            // Only a valid form is stored before fetching agreements. A failure travels as
            // GoogleRegistrationFailed to showError.
            val response = validateAuthenticationForm(googleForm)
            if (response is Result.Failure) {
                sendAction(GoogleRegistrationFailed(response.value))
            } else {
                agreementsForm2 = googleForm
                sendAction(FetchAgreements)
            }
        }

    override fun onStart() {
        // Goes through showLoadingBriefly, which wipes user data and then sends
        // CompleteAuthentication.
        sendAction(WipeGuestData)
    }

    override fun onStop() {
        // Goes through submitEmailCheck, which transfers guest data for the current
        // registrationData.userId and then completes.
        sendAction(TransferGuestData)
    }

    /**
     * Collects the country flow from the preferences store, skipping nulls, and sends
     * CountrySelected for each value.
     */
    fun observeAgreements() = viewModelScope.launch {
            countriesRepository.flow.filterNotNull().collect { country ->
                sendAction(CountrySelected(country))
            }
        }

    fun observeEmailValidationFlow() = viewModelScope.launch {
        // Each timer tick is sent as a ValidateEmail event through sendAction.
        flowTimer.ticks.map { ValidateEmail }.collect { event ->
            sendAction(event)
        }
    }

}
