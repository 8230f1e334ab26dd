/*
 * Drives the screen for changing the signed-in user's email address as a uniflow data flow. Its
 * state is either NoEmail or Email holding a validation result, and one-off view events are sent
 * alongside. Typing revalidates the address into Email state. A click on update resends
 * verification when the address equals the current one; otherwise it may ask for confirmation
 * first. Both server calls end in handleResponse, which turns the result code into a view event
 * and, on success, starts the periodic verification checker.
 */
package eu.eldenia.app.feature.accounts.updateEmail

import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.ActionFlow
import com.google.gson.Gson
import eu.eldenia.app.feature.accounts.updateEmail.UpdateEmailState.Email
import eu.eldenia.app.feature.accounts.updateEmail.UpdateEmailState.NoEmail
import eu.eldenia.app.feature.accounts.updateEmail.UpdateEmailViewEvent.PrefillEmailFieldView
import eu.eldenia.app.feature.accounts.updateEmail.UpdateEmailViewEvent.ShowConfirmEmailUpdateView
import eu.eldenia.app.feature.accounts.updateEmail.UpdateEmailViewEvent.ShowContactSupportView
import eu.eldenia.app.feature.accounts.updateEmail.UpdateEmailViewEvent.ShowEmailAlreadyExistsView
import eu.eldenia.app.feature.accounts.updateEmail.UpdateEmailViewEvent.ShowLinkHasBeenSentView
import eu.eldenia.app.feature.accounts.updateEmail.UpdateEmailViewEvent.ShowUnknownErrorView
import eu.eldenia.app.mark.data.model.MarkKind
import eu.eldenia.app.registration.validation.InputValidator
import eu.eldenia.app.registration.data.ErrorInfo
import eu.eldenia.app.registration.data.RegistrationResult
import eu.eldenia.app.scan.ScanRepository
import eu.eldenia.core.authorization.UserManager

internal class UpdateEmailViewModel(
    private val model: UpdateEmailModel,
    private val inputValidator: InputValidator,
    private val userManager: UserManager,
    private val emailPeriodicChecker: EmailVerificationPeriodicChecker,
    private val scanRepository: ScanRepository
) : AndroidDataFlow(
    NoEmail
) {
    init {
        // Runs once on construction, so the field is prefilled with the user's current address, or
        // with an empty string when there is no user or address.
        setDefaultState(userManager.currentUser()?.email)
    }

    private fun setDefaultState(email: String?) = action {
        val newState = when {
            // Only null gives NoEmail; an empty address is still validated and held as Email.
            email != null -> Email(inputValidator.validate(email))
            else -> NoEmail
        }
        // sets the state and emits the prefill event in one step
        setState(newState, PrefillEmailFieldView(email.orEmpty()))
    }

    internal fun handleEvent(event: UpdateEmailEvent) = action {
        when (event) {
            is UpdateEmailEvent.EmailTextChanged -> setState(Email(inputValidator.validate(event.email)))
            is UpdateEmailEvent.UpdateEmailCancelled -> setState(NoEmail)
            is UpdateEmailEvent.UpdateEmailClicked -> handleUpdateEmailClicked(event.email)
            is UpdateEmailEvent.UpdateEmailConfirmed -> handleUpdateEmailConfirmation(event.email)
            is UpdateEmailEvent.ContactSupportClicked -> sendEvent(ShowContactSupportView(SUPPORT_EMAIL))
        }
    }

    private suspend fun ActionFlow.handleUpdateEmailClicked(
        email: String
    ) = when {
        // With no current user the left side is null, so the comparison is false and the scan
        // check runs instead of a resend.
        userManager.currentUser()?.email == email -> {
            resendVerificationEmail(email)
        }
        else -> {
            checkIfUserHasNotSyncedScans(email)
        }
    }

    private suspend fun ActionFlow.checkIfUserHasNotSyncedScans(
        email: String
    ) {
        // A scan counts only if its kind is NotSynced or Changed and its file still exists. Any
        // such scan means the update waits until UpdateEmailConfirmed arrives; otherwise it is
        // sent right away.
        val unsyncedExist = scanRepository.loadScans().filter {
            it.info.kind == MarkKind.NotSynced || it.info.kind == MarkKind.Changed
        }.any { model.isScanFileExists(it) }
        if (unsyncedExist) {
            sendEvent(ShowConfirmEmailUpdateView(email))
        } else {
            handleUpdateEmailConfirmation(email)
        }
    }

    /**
     * A failed call or a null body becomes null, which handleResponse shows as an unknown error;
     * unlike the update path, no error body is parsed here.
     */
    private suspend fun ActionFlow.resendVerificationEmail(
        enteredEmail: String
    ) = handleResponse(
        model.resendVerificationEmail(enteredEmail).getOrNull()?.body()
    )

    private suspend fun ActionFlow.handleUpdateEmailConfirmation(
        email: String
    ) = handleResponse(
        model.updateEmail(email).getOrNull().let { response ->
            if (response?.isSuccessful == true) {
                // A successful response with a null body also reaches handleResponse as null and
                // ends as an unknown error.
                response.body()
            } else {
                // an unreadable or missing error body falls back to code -1
                RegistrationResult(
                    runCatching {
                        Gson().fromJson(
                            response?.errorBody()?.string(),
                            ErrorInfo::class.java
                        ).errorCode ?: -1
                    }.getOrDefault(-1),
                    false
                )
            }
        }
    )

    private suspend fun ActionFlow.handleResponse(
        response: RegistrationResult?
    ) = when (response?.code) {
        // Code 0 starts the checker for model.user and then shows the link-sent view; code 2 shows
        // the already-exists view. Every other code, including the -1 fallback and a null
        // response, shows the unknown error view.
        VARUNA_RESPONSE_OK -> {
            emailPeriodicChecker.start(user = model.user)
            sendEvent(ShowLinkHasBeenSentView)
        }
        VARUNA_RESPONSE_USER_EXISTS -> sendEvent(ShowEmailAlreadyExistsView)
        else -> sendEvent(ShowUnknownErrorView)
    }

    companion object {
        private const val VARUNA_RESPONSE_OK = 0
        private const val VARUNA_RESPONSE_USER_EXISTS = 2
        private const val SUPPORT_EMAIL = "support@vendor.example"
    }
}
