/*
 * package app.dialog
 */
package app.dialog

import app.auth3.AuthorizationMessage
import app.event.StringIds
import app.location2.ResourceProvider

/**
 * Builds each AuthorizationMessage from localized strings fetched through the resource provider at
 * call time, so every call returns a new message in the current resources' language. Most builders
 * pair a title id with a message id. The no-title builders pass only the message and leave the
 * title to AuthorizationMessage's own default. Two builders splice caller text into a format
 * string.
 */
class DialogFactory(private val resourceProvider: ResourceProvider) {

    fun createDefaultDialog() = AuthorizationMessage(
        resourceProvider.getString(StringIds.defaultDialogTitle),
        resourceProvider.getString(StringIds.defaultDialogMessage)
    )

    fun createOptionalTextDialog(message: String?) = AuthorizationMessage(
        resourceProvider.getString(StringIds.optionalTextDialogTitle),
        if (message.isNullOrEmpty()) {
            resourceProvider.getString(StringIds.optionalTextDialogFallbackMessage)
        } else {
            resourceProvider.formatString(StringIds.optionalTextDialogMessageFormat, message)
        }
    )

    /**
     * Only the message is named here, so the title is whatever AuthorizationMessage declares as
     * its default.
     */
    fun createNoTitleDialog() = AuthorizationMessage(
        message = resourceProvider.getString(StringIds.noTitleDialogMessage)
    )

    fun createConfirmDialog() = AuthorizationMessage(
        resourceProvider.getString(StringIds.confirmDialogTitle),
        resourceProvider.getString(StringIds.confirmDialogMessage)
    )

    fun createNoTitleInfoDialog() = AuthorizationMessage(
        message = resourceProvider.getString(StringIds.noTitleInfoDialogMessage)
    )

    fun createNoTitleWarningDialog() = AuthorizationMessage(
        message = resourceProvider.getString(StringIds.noTitleWarningDialogMessage)
    )

    /**
     * The email is passed unchecked into the format string, so an empty email yields the format
     * with a blank slot.
     */
    fun createEmailDialog(email: String) = AuthorizationMessage(
        resourceProvider.getString(StringIds.emailDialogTitle),
        resourceProvider.formatString(StringIds.emailDialogMessageFormat, email)
    )

    fun createContactInfoDialog() = AuthorizationMessage(
        resourceProvider.getString(StringIds.contactInfoDialogTitle),
        resourceProvider.getString(StringIds.contactInfoDialogMessage)
    )

    fun createNoTitleNoticeDialog() = AuthorizationMessage(
        message = resourceProvider.getString(StringIds.noTitleNoticeDialogMessage)
    )

    fun createRetryDialog() = AuthorizationMessage(
        resourceProvider.getString(StringIds.retryDialogTitle),
        resourceProvider.getString(StringIds.retryDialogMessage)
    )

    /**
     * Uses the same title and message ids as createContactInfoDialog, so the two return equal
     * text.
     */
    fun createSupportInfoDialog() = AuthorizationMessage(
        resourceProvider.getString(StringIds.contactInfoDialogTitle),
        resourceProvider.getString(StringIds.contactInfoDialogMessage)
    )

    fun createPromptDialog() = AuthorizationMessage(
        resourceProvider.getString(StringIds.promptDialogTitle),
        resourceProvider.getString(StringIds.promptDialogMessage)
    )
}
