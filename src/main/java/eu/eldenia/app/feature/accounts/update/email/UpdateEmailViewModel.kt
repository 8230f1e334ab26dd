/*
 * Runs an email-change screen: a Compose state holds the typed address, whether it is valid and
 * which dialog is open, and one-off events go out through a shared flow. Every UI action goes
 * through dispatch, which routes it to a handler. Handlers report their outcome by dispatching
 * another action, so each result ends up as a dialog. init must run first. Submitting the stored
 * address resends the verification link. A new address may first need confirmation when local
 * unsynced scans exist, and success starts the periodic checker.
 */
package eu.eldenia.app.feature.accounts.update.email

import app.agreement2.AgreementService
import app.agreement2.AgreementStatus
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.AccountErrors
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailAction.ConfirmEmailUpdateRequested
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailAction.ContactSupportClicked
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailAction.EmailTextChanged
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailAction.OnVerificationLinkSendingFailed
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailAction.OnVerificationLinkSent
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailAction.UpdateEmailCancelled
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailAction.UpdateEmailClicked
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailAction.UpdateEmailConfirmed
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailUiEvent.ShowContactSupportView
import app.error2.Failure
import app.files.FileStatus2 as FileStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import arrow.core.Either
import app.scan.delete.GetAllScans
import app.auth2.SyncScheduler
import app.auth2.TwoSupplier
import app.location2.EmailValidator

private const val SUPPORT_EMAIL = "support@helpdesk.example"

internal class UpdateEmailViewModel(
    private val model: UpdateEmailModel,
    private val inputValidator: EmailValidator,
    private val userRepository: AgreementStatus,
    private val sendEmailValidationLink: TwoSupplier,
    private val updateUserEmail: SyncScheduler,
    private val emailPeriodicChecker: EmailVerificationPeriodicChecker,
    private val getAllScans: GetAllScans,
    private val authenticationRepository: AgreementService,
) : ViewModel() {

    /**
     * The screen observes this. Handlers change the UpdateEmailUiState it holds through update,
     * showDialog and closeDialog, and never assign a new value.
     */
    internal val uiState: MutableState<UpdateEmailUiState> = mutableStateOf(
        UpdateEmailUiState(),
    )
    /**
     * Set only by init. It picks which update service is called and whether success shows VERIFY
     * or LINK_SENT.
     */
    private var isVerified: Boolean = false
    /**
     * By default there is no replay, so a ShowContactSupportView emitted while nothing collects is
     * lost.
     */
    private val _eventFlow = MutableSharedFlow<UpdateEmailUiEvent>()
    internal val eventFlow: SharedFlow<UpdateEmailUiEvent> = _eventFlow.asSharedFlow()

    /**
     * Call this before any dispatch. It also fills the field with the stored email, so submitting
     * without edits counts as a resend.
     */
    fun init(isVerified: Boolean) {
        this.isVerified = isVerified
        uiState.value.update(userRepository.result.email)
    }

    private suspend fun handleUpdateEmailClicked() {
        val newEmailAddress = uiState.value.email

        val user = userRepository.result
        // If the stored and typed addresses match, only a new link is sent. Any difference, even
        // letter case, counts as a change.
        if (user.email == newEmailAddress) {
            resendVerificationEmail(newEmailAddress)
        } else {
            checkIfUserHasNotSyncedScans(newEmailAddress)
        }
    }

    // Asks for confirmation first when pending or uploading scans still have their local files.
    private suspend fun checkIfUserHasNotSyncedScans(newEmail: String) {
        // If loading scans fails, it is treated as having no scans, so the update goes ahead
        // without the confirmation dialog.
        val scans = when (val result = getAllScans()) {
            is Either.Left -> emptyList()
            is Either.Right -> result.value
        }
        // This is null when no scan is Pending or Uploading, and then the file check is skipped.
        // Otherwise only the scans whose local file still exists are kept.
        val scansNotUploaded = scans.filter {
            it.data.status == FileStatus.Pending ||
                    it.data.status == FileStatus.Uploading
        }.takeIf { it.isNotEmpty() }?.filter(model::isScanFileExists)
        if (!scansNotUploaded.isNullOrEmpty()) {
            // This only opens the CONFIRM dialog. The update continues when UpdateEmailConfirmed
            // is dispatched later.
            dispatch(ConfirmEmailUpdateRequested(newEmail))
        } else {
            handleUpdateEmailConfirmation()
        }
    }

    /**
     * This starts its own coroutine, so the caller returns before the link is sent.
     */
    private suspend fun resendVerificationEmail(emailAddress: String) = viewModelScope.launch {
        when (val result = sendEmailValidationLink.invoke(emailAddress)) {
            is Either.Left -> dispatch(OnVerificationLinkSendingFailed(result.value))
            is Either.Right -> {
                emailPeriodicChecker.start()
                dispatch(OnVerificationLinkSent)
            }
        }
    }

    private suspend fun handleUpdateEmailConfirmation() {
        viewModelScope.launch {
            val newEmail = uiState.value.email
            // Unverified users get updateUserEmail; verified users go through
            // authenticationRepository.updateEmail.
            @Suppress("UNCHECKED_CAST")
            val result = if (!isVerified) {
                updateUserEmail.invoke(newEmail)
            } else {
                authenticationRepository.updateEmail(newEmail)
            } as Either<Failure, Unit>
            // Both services are treated as Either<Failure, Unit>, so one when handles either
            // result.
            when (result) {
                is Either.Left -> dispatch(
                    OnVerificationLinkSendingFailed(result.value),
                )

                is Either.Right -> {
                    // The checker starts only after a service succeeds, the same as on the resend
                    // path.
                    emailPeriodicChecker.start()
                    dispatch(OnVerificationLinkSent)
                }
            }
        }
    }

    private fun handleVerificationLinkSendingFail(failure: Failure) {
        // Only an exact match with UserAlreadyExists gives EMAIL_EXISTS. Every other failure shows
        // UNKNOWN_ERROR.
        val userAlreadyExists = failure == AccountErrors.UserAlreadyExists
        val dialogType = if (userAlreadyExists) {
            UpdateEmailDialogType.EMAIL_EXISTS
        } else {
            UpdateEmailDialogType.UNKNOWN_ERROR
        }
        uiState.value.showDialog(dialogType)
    }

    /**
     * Each call starts a new coroutine, so actions sent quickly one after another can overlap.
     */
    internal fun dispatch(action: UpdateEmailAction) = viewModelScope.launch {
        when (action) {
            is ContactSupportClicked -> _eventFlow.emit(ShowContactSupportView(SUPPORT_EMAIL))
            is ConfirmEmailUpdateRequested -> uiState.value.showDialog(UpdateEmailDialogType.CONFIRM)
            is UpdateEmailClicked -> handleUpdateEmailClicked()
            is UpdateEmailConfirmed -> handleUpdateEmailConfirmation()
            is OnVerificationLinkSendingFailed -> handleVerificationLinkSendingFail(action.failure)
            is OnVerificationLinkSent -> if (isVerified) {
                // Verified users get VERIFY and the others get LINK_SENT, on both the resend path
                // and the update path.
                uiState.value.showDialog(UpdateEmailDialogType.VERIFY)
            } else {
                uiState.value.showDialog(UpdateEmailDialogType.LINK_SENT)
            }

            is EmailTextChanged -> uiState.value.update(
                action.email,
                inputValidator.isValidEmail(action.email),
            )

            is UpdateEmailCancelled -> with(uiState.value) {
                // Cancelling marks the field invalid, so only a new EmailTextChanged can make the
                // state report a valid email again.
                update(isEmailValid = false)
                closeDialog()
            }
        }
    }
}
