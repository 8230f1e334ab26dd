/*
 * Names the dialogs the update e-mail screen can show.
 */
package eu.eldenia.app.feature.accounts.update.email

internal enum class UpdateEmailDialogType {
    EMAIL_EXISTS,
    LINK_SENT,
    CONFIRM,
    UNKNOWN_ERROR,
    VERIFY
}
