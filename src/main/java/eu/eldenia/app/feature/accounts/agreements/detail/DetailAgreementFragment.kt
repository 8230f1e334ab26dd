/*
 * Declares file-private string constants: three double-underscored keys and the fully qualified
 * name of an activity class.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

private const val AGREEMENT_CODE_ARG = "__agreement_code__"

private const val CAN_DISMISS_ARG = "__can_dismiss__"

private const val NO_INTERNET_DIALOG_INSTANCE_KEY = "__is_no_internet_dialog_visible__"

private const val AUTHENTICATION_ACTIVITY = "eu.eldenia.features.authentication.presentation.AuthenticationActivity"
