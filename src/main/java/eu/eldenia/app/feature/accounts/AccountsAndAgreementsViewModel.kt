/*
 * View model for the accounts screen. It merges local and remote user data, email verification,
 * agreement warnings and subscription status into one StateFlow, sends one-off navigation and
 * dialog events on a SharedFlow, and keeps a list of pending messages. On ViewResumed it checks
 * the user and email first, then agreements, which emits a freshly built state. After that it runs
 * loadPremiumState, which fills isLoaded and the premium fields back in. That order matters
 * because the emitted state starts from defaults and so clears the premium fields. The last dialog
 * event is kept so it can be shown again after the view resumes.
 */
package eu.eldenia.app.feature.accounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement2.AgreementService
import app.devices.DeviceInfo
import eu.eldenia.app.feature.accounts.agreements.list.AgreementListItemMapper
import eu.eldenia.app.feature.accounts.update.email.EmailVerificationPeriodicChecker
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.result.Result
import arrow.core.Either
import app.result.flatten
import billing.AutoClaimStatus
import billing.SubscriptionStatus
import premium.GetAutoClaimStatus
import app.factory.subscriptions.GetPointsForScans
import app.factory.subscriptions.GetPremiumState
import app.factory.subscriptions.IsUserCountrySupported
import premiumformat.SubscriptionTextFormatter
import app.location2.ResourceProvider
import app.components.ItemList
import app.base.IdentifiedObject
import app.auth2.ActionListener
import app.auth2.DataSink
import app.auth2.GetAgreements
import app.auth2.SecondPort
import app.auth2.TwoPort
import app.auth.User2

private const val URL = "https://shop.example/customer/account/login"
private const val VALIDATED_STATUS = "validated"
private const val SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions?package=com.example.app"

class AccountsAndAgreementsViewModel(
    private val refreshUser: SecondPort,
    private val refreshUserToken: TwoPort,
    private val authenticationRepository: AgreementService,
    private val mapper: AgreementListItemMapper,
    private val emailPeriodicChecker: EmailVerificationPeriodicChecker,
    private val fetchAgreements: ActionListener,
    private val getAgreements: GetAgreements,
    private val getUser: DataSink,
    private val resourceProvider: ResourceProvider,
    private val getPremiumState: GetPremiumState,
    private val model: SubscriptionTextFormatter,
    private val getPointsForScans: GetPointsForScans,
    private val getAutoClaimStatus: GetAutoClaimStatus,
    private val isUserCountrySupported: IsUserCountrySupported,
    private val connectionRepository: DeviceInfo,
) : ViewModel() {

    /**
     * Holds the last dialog event. It is sent again on every ViewResumed until a close, cancel or
     * confirm action clears it, so a dialog that was lost while no one was collecting is shown
     * again.
     */
    private var unhandledDialogEvent: AgreementsUiEvent? = null

    private val _stateFlow = MutableStateFlow(AccountsAndAgreementsUiState())
    internal val stateFlow: StateFlow<AccountsAndAgreementsUiState> = _stateFlow.asStateFlow()

    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped, and with
     * collectors present emit suspends until each one has received the event.
     */
    private val _eventFlow = MutableSharedFlow<AgreementsUiEvent>()
    internal val eventFlow: SharedFlow<AgreementsUiEvent> = _eventFlow.asSharedFlow()

    /**
     * addMessage appends to these messages and removeMessage filters them by id.
     */
    private val _messagesFlow = MutableStateFlow(ItemList())
    val messagesFlow: StateFlow<ItemList> = _messagesFlow.asStateFlow()

    init {
        observeEmailValidationFlow()
    }

    // The token is refreshed only when the remote email status differs from the given one
    private suspend fun _updateUserData(
        defaultState: AccountsAndAgreementsUiState
    ): AccountsAndAgreementsUiState =
        (getRemoteUserState() ?: defaultState).let {
            // A failed remote refresh returns null, so defaultState is used and the statuses
            // match. Example: local NOT_VERIFIED and remote VERIFIED gives the remote state plus a
            // token refresh; local NOT_VERIFIED and remote NOT_VERIFIED keeps the local state and
            // ignores the remote name and email.
            when (defaultState.emailStatus) {
                it.emailStatus -> defaultState
                else -> it.also {
                    refreshUserToken()
                }
            }
        }

    private fun addMessage(message: PremiumStateMessage) {
        // update applies the change atomically and builds a new ItemList, so collectors get a new
        // value.
        _messagesFlow.update { ItemList(it.items + message) }
    }

    private suspend fun checkForAgreementsStatus(
        state: AccountsAndAgreementsUiState
    ) {
        // Agreements are read only after the fetch succeeds. A fetch failure is passed through,
        // and flatten merges the nested Result into one.
        val agreements = when (val result = fetchAgreements() as Result<*>) {
            is Result.Success -> Result.Success(getAgreements())
            is Result.Failure -> result
        }.flatten()
        // A failure counts as an empty list, so a failed fetch never shows the mandatory-rejected
        // warning. Otherwise the flag is true if any mapped item has its warning visible.
        val isError = when (agreements) {
            is Result.Success -> agreements.value
            is Result.Failure -> emptyList()
        }
            .map { mapper.map(it) }
            .any { item -> item.warningVisible }

        // All branches set the agreement flag. Only NOT_VERIFIED also re-reads whether the
        // periodic checker is active.
        val newState = when (state.emailStatus) {
            AccountsAndAgreementsEmailStatus.VERIFIED -> state.copy(
                haveMandatoryRejectedAgreements = isError
            )
            AccountsAndAgreementsEmailStatus.NOT_VERIFIED -> state.copy(
                haveMandatoryRejectedAgreements = isError,
                checkingPeriodically = emailPeriodicChecker.active
            )
            AccountsAndAgreementsEmailStatus.NO_EMAIL -> state.copy(
                haveMandatoryRejectedAgreements = isError
            )
        }

        // Replaces the whole state. Because newState started from defaults, isLoaded and the
        // premium fields are reset here until loadPremiumState runs.
        _stateFlow.emit(newState)
    }

    private suspend fun checkIfUserValidated() {
        // The locally stored user decides whether a remote refresh is needed at all.
        val user = authenticationRepository.getData()
        val email = user.email
        val isNameInvalid = isNameInvalid()

        val defaultState = AccountsAndAgreementsUiState(
            name = getName(isNameInvalid),
            emailStatus = AccountsAndAgreementsEmailStatus.NO_EMAIL
        )

        // A validated, non-blank email is trusted without a remote call. An unvalidated email, or
        // a blank one, including whitespace only, goes through updateUserData, which asks the
        // server.
        val newState = when {
            email.isBlank().not() -> {
                if (user.validated) {
                    defaultState.copy(
                        emailStatus = AccountsAndAgreementsEmailStatus.VERIFIED,
                        email = email,
                        showNameInvalidView = isNameInvalid,
                    )
                } else {
                    updateUserData(
                        defaultState.copy(
                            emailStatus = AccountsAndAgreementsEmailStatus.NOT_VERIFIED,
                            email = email,
                            showNameInvalidView = isNameInvalid,
                            checkingPeriodically = emailPeriodicChecker.active,
                        )
                    )
                }
            }
            else -> {
                updateUserData(
                    defaultState.copy(
                        emailStatus = AccountsAndAgreementsEmailStatus.NO_EMAIL,
                        showNameInvalidView = isNameInvalid,
                    )
                )
            }
        }

        checkForAgreementsStatus(newState)
    }

    /**
     * Any failure counts as 0 months, which loadPremiumState then turns into null.
     */
    private suspend fun getFreeMonthsOfPremium(): Long {
        return when (val result = getPointsForScans()) {
            is Result.Success -> result.value.redeemableCount
            is Result.Failure -> 0L
        }
    }

    /**
     * Falls back to the "not specified" string when the name is invalid, the user cannot be read,
     * or displayName is null.
     */
    private suspend fun getName(isNameInvalid: Boolean): String =
        (if (isNameInvalid) resourceProvider.getString(R.string.account_title_not_specified)
        else user()?.displayName) ?: resourceProvider.getString(R.string.account_title_not_specified)

    private suspend fun getRemoteUserState(): AccountsAndAgreementsUiState? {
        val isNameInvalid = isNameInvalid()
        val name = getName(isNameInvalid)
        // Only the exact status "validated" means VERIFIED; any other status on a non-empty email
        // means NOT_VERIFIED. A failure is logged and gives null, so callers keep their local
        // state.
        return when (val result = refreshUser() as Result<User2>) {
            is Result.Success -> {
                val user = result.value
                when {
                    user.email.isEmpty().not() -> when (user.emailStatus) {
                        "validated" -> AccountsAndAgreementsUiState(
                            showNameInvalidView = isNameInvalid,
                            name = name,
                            emailStatus = AccountsAndAgreementsEmailStatus.VERIFIED,
                            email = user.email
                        )
                        else -> AccountsAndAgreementsUiState(
                            checkingPeriodically = emailPeriodicChecker.active,
                            emailStatus = AccountsAndAgreementsEmailStatus.NOT_VERIFIED,
                            showNameInvalidView = isNameInvalid,
                            name = name,
                            email = user.email
                        )
                    }
                    else -> AccountsAndAgreementsUiState(
                        emailStatus = AccountsAndAgreementsEmailStatus.NO_EMAIL,
                        showNameInvalidView = isNameInvalid,
                        name = name
                    )
                }
            }
            is Result.Failure -> {
                Logger.instance.d("sync: User refresh failure = [${result.value}]")
                null
            }
        }
    }

    /**
     * Without a store subscription, the expiration date alone is shown. With one, the next payment
     * date is shown, including the time when auto-renewing, and a time zone label is added when
     * its local date differs from the expiration's local date, for example an expiration late in
     * the evening versus a payment just after midnight.
     */
    private fun getSubtitleText(state: SubscriptionStatus.Active): String {
        return state.googleSubscription?.let {
            val isRenewing = it.autoRenewing
            val date = when (isRenewing) {
                true -> model.formatDateTime(it.nextPaymentDate)
                false -> model.formatDate(it.nextPaymentDate)
            }
            when {
                state.expirationDate.toLocalDate() != it.nextPaymentDate.toLocalDate() -> {
                    "$date (${model.timeZoneLabel()})"
                }
                else -> date
            }
        } ?: model.formatDate(state.expirationDate)
    }

    private suspend fun handleAccountClick() {
        // Clicks are ignored for VERIFIED and NO_EMAIL.
        if (_stateFlow.value.emailStatus == AccountsAndAgreementsEmailStatus.NOT_VERIFIED) {
            _eventFlow.emit(AgreementsUiEvent.OpenVerifyEmailView)
        }
    }

    private suspend fun handleDeleteAccountConfirmClick() {
        _eventFlow.emit(AgreementsUiEvent.ShowDeleteAccountScreen)
    }

    private suspend fun isNameInvalid(): Boolean {
        val user = user() ?: return false
        val name = user.displayName ?: return false

        return name.isEmpty() || name.contains("@")
    }

    private suspend fun loadPremiumState() {
        // On failure the method returns without touching the state, so isLoaded stays false.
        val premiumState = when (val result = getPremiumState()) {
            is Result.Success -> result.value
            is Result.Failure -> return
        }
        // Turns 0 into null, so the UI sees either a positive count or nothing.
        val freeMonths = getFreeMonthsOfPremium().takeIf { it > 0L }

        if (premiumState !is SubscriptionStatus.Active) {
            // Only None and Expired mark the state loaded with no premium details. Any other
            // inactive status leaves the state unchanged.
            if (premiumState is SubscriptionStatus.None || premiumState is SubscriptionStatus.Expired) {
                _stateFlow.update {
                    it.copy(
                        isLoaded = true,
                        freeMonthsOfPremium = freeMonths,
                        premiumDetails = null
                    )
                }
            }
            return
        }

        // A failed read uses AutoClaimStatus.EMPTY instead of aborting the premium section.
        val autoClaimStatus = when (val result = getAutoClaimStatus()) {
            is Result.Success -> result.value
            is Result.Failure -> AutoClaimStatus.EMPTY
        }

        _stateFlow.update {
            it.copy(
                isLoaded = true,
                freeMonthsOfPremium = freeMonths,
                premiumDetails = AccountsAndAgreementsUiState.PremiumDetails(
                    titleText = model.formatDetails(premiumState.details),
                    subtitleText = getSubtitleText(premiumState),
                    isDeviceLimitWarningVisible = premiumState.clientIdLimitExceeded,
                    isGoogleSubActive = premiumState.googleSubscription != null,
                    isSubscriptionBased = premiumState.isSubscriptionBased ?: true,
                    autoClaimVisible = autoClaimStatus.hasValidPeriod() && autoClaimStatus.claimed.not(),
                    autoClaimCount = autoClaimStatus.monthCount,
                    type = when (val details = premiumState.details) {
                        is SubscriptionStatus.SubscriptionDetails.Standard -> {
                            AccountsAndAgreementsUiState.PremiumType.Standard
                        }
                        is SubscriptionStatus.SubscriptionDetails.Plus -> {
                            AccountsAndAgreementsUiState.PremiumType.PremiumPlus(
                                sonarLossCount = details.lossCount,
                                sonarLossLimit = details.lossLimit,
                                discountCodes = ItemList(details.discountCodes)
                            )
                        }
                    }
                )
            )
        }
    }

    /**
     * Launched once from init, and only if the locally stored user is unvalidated at that moment.
     * Each emission reruns the full refresh, then sends EmailVerified and stores it, so the dialog
     * shows again on resume until it is closed.
     */
    private fun observeEmailValidationFlow() = viewModelScope.launch {
        if (authenticationRepository.getData().validated.not()) {
            emailPeriodicChecker.validationFlow.collect {
                checkIfUserValidated()
                loadPremiumState()
                _eventFlow.emit(AgreementsUiEvent.EmailVerified)
                unhandledDialogEvent = AgreementsUiEvent.EmailVerified
            }
        }
    }

    private fun removeMessage(messageId: Long) {
        // Every message must implement IdentifiedObject, or the cast throws. An unknown id leaves
        // the list unchanged.
        _messagesFlow.update { ItemList(it.items.filter { message -> (message as IdentifiedObject).id != messageId }) }
    }

    private suspend fun updateUserData(
        defaultState: AccountsAndAgreementsUiState
    ): AccountsAndAgreementsUiState =
        _updateUserData(defaultState).also {
            // Only a change of email status to VERIFIED emits EmailVerified.
            if (defaultState.emailStatus != it.emailStatus && it.emailStatus == AccountsAndAgreementsEmailStatus.VERIFIED) {
                _eventFlow.emit(AgreementsUiEvent.EmailVerified)
                unhandledDialogEvent = AgreementsUiEvent.EmailVerified
            }
        }

    /**
     * Failure gives null, which callers treat as "no user".
     */
    private suspend fun user(): User2? =
        when (val result = getUser() as Result<User2>) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }

    /**
     * Each action runs in its own coroutine, so two quick actions may interleave their suspending
     * steps.
     */
    internal fun handleAction(action: AgreementsViewAction) = viewModelScope.launch {
        when (action) {
            is AgreementsViewAction.AccountClicked -> handleAccountClick()
            is AgreementsViewAction.AgreementsClicked -> _eventFlow.emit(AgreementsUiEvent.OpenAgreementsView)
            is AgreementsViewAction.FillNameClicked -> _eventFlow.emit(AgreementsUiEvent.OpenUpdateNameView)
            is AgreementsViewAction.UpdateEmailClicked -> _eventFlow.emit(AgreementsUiEvent.OpenUpdateEmailView(action.isVerified))
            is AgreementsViewAction.ViewResumed -> {
                // Order matters: checkIfUserValidated emits a state built from defaults, and
                // loadPremiumState then restores isLoaded and the premium fields. A stored dialog
                // event is sent again last.
                checkIfUserValidated()
                loadPremiumState()
                unhandledDialogEvent?.let { _eventFlow.emit(it) }
            }
            is AgreementsViewAction.EmailVerifiedDialogClosed -> {
                unhandledDialogEvent = null
                // Closing the verified dialog is what ends periodic checking.
                emailPeriodicChecker.stop()
            }
            is AgreementsViewAction.DeleteAccountClicked -> {
                // Without premium details, the plain deletion dialog opens directly. With them,
                // the premium warning comes first, carrying whether a store subscription is
                // active, and DeleteAccountContinueClicked then leads to the plain dialog.
                val premiumDetails = _stateFlow.value.premiumDetails
                if (premiumDetails == null) {
                    unhandledDialogEvent = AgreementsUiEvent.ShowAccountDeletionDialog
                    _eventFlow.emit(AgreementsUiEvent.ShowAccountDeletionDialog)
                } else {
                    val isSubscriptionActive = premiumDetails.isGoogleSubActive
                    unhandledDialogEvent = AgreementsUiEvent.ShowActivePremiumAccountDeletionDialog(isSubscriptionActive)
                    _eventFlow.emit(AgreementsUiEvent.ShowActivePremiumAccountDeletionDialog(isSubscriptionActive))
                }
            }
            is AgreementsViewAction.DeleteAccountContinueClicked -> {
                unhandledDialogEvent = AgreementsUiEvent.ShowAccountDeletionDialog
                _eventFlow.emit(AgreementsUiEvent.ShowAccountDeletionDialog)
            }
            is AgreementsViewAction.DeleteAccountConfirmationClicked -> {
                unhandledDialogEvent = null
                handleDeleteAccountConfirmClick()
            }
            is AgreementsViewAction.DeleteAccountCanceled -> {
                unhandledDialogEvent = null
            }
            is AgreementsViewAction.LearnMoreClicked -> {
                _eventFlow.emit(AgreementsUiEvent.ShowWebView(model.learnMoreUrl()))
            }
            is AgreementsViewAction.PremiumActionButtonClicked -> {
                // Right means the country is supported and the list opens. Left queues a
                // CountryNotSupported message instead of navigating.
                when (isUserCountrySupported()) {
                    is Either.Right -> _eventFlow.emit(AgreementsUiEvent.OpenSubscriptionsListView)
                    is Either.Left -> addMessage(PremiumStateMessage.CountryNotSupported)
                }
            }
            is AgreementsViewAction.ManageSubscriptionClicked -> {
                _eventFlow.emit(
                    AgreementsUiEvent.ShowWebView(
                        url = "https://play.google.com/store/account/subscriptions?package=eu.eldenia.fishdeeper"
                    )
                )
            }
            is AgreementsViewAction.OnDialogDismissed -> {
                // Dropping the message by id keeps a dismissed dialog from showing again.
                removeMessage(action.messageId)
            }

            AgreementsViewAction.RegisterSonarLossClicked -> {
                // The user is read twice, once per field. Any missing value becomes an empty
                // string, and the sonar id is formatted as "name (MAC)" with the MAC in upper
                // case, for example "aa:bb" becomes "AA:BB".
                val userId = user()?.id?.toString() ?: ""
                val email = user()?.email ?: ""
                val sonarId = connectionRepository.loadConnection()?.let { device ->
                    "${device.name} (${device.mac.uppercase()})"
                } ?: ""
                _eventFlow.emit(
                    AgreementsUiEvent.InitiateSonarLossEmail(
                        userId, email, sonarId
                    )
                )
            }

            is AgreementsViewAction.DiscountCodeClicked -> {
                _eventFlow.emit(AgreementsUiEvent.CopyDiscountCodeToClipboard(action.code))
            }

            AgreementsViewAction.GetPremiumForScansClicked -> {
                _eventFlow.emit(AgreementsUiEvent.OpenGetPremiumForScansView)
            }
        }
    }
}
