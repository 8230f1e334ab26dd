/*
 * Holds the observable state of an email-update screen, including the typed email, its validity
 * flag, which dialog is open and swappable event callbacks, all backed by Compose state so reading
 * them in composition triggers recomposition on change.
 */
package eu.eldenia.app.feature.accounts.update.email

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class UpdateEmailUiState {

    internal var email: String by mutableStateOf("")
    internal var isEmailValid: Boolean by mutableStateOf(true)

    /**
     * Null means no dialog is shown, and showDialog replaces any dialog already open.
     */
    internal var dialogType by mutableStateOf<UpdateEmailDialogType?>(null)

    // Callbacks
    var onUpdateEmailClick: () -> Unit by mutableStateOf({})
    var onEmailValueChanged: (String) -> Unit by mutableStateOf({})
    var onContactSupportClick: () -> Unit by mutableStateOf({})
    var onUpdateEmailCancelClick: () -> Unit by mutableStateOf({})
    var onUpdateEmailConfirmedClick: () -> Unit by mutableStateOf({})
    var onCloseClick: () -> Unit by mutableStateOf({})

    /**
     * Only non-null arguments are applied, so callers pass just the fields that changed.
     */
    fun update(
        email: String? = null,
        isEmailValid: Boolean? = null,
    ) {
        email?.let { this.email = it }
        isEmailValid?.let { this.isEmailValid = it }
    }
    fun closeDialog() {
        dialogType = null
    }

    internal fun showDialog(dialogType: UpdateEmailDialogType) {
        this.dialogType = dialogType
    }
}
