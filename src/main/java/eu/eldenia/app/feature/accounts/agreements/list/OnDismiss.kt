/*
 * One-off event telling the screen to close, sent on failure or completion.
 */
package eu.eldenia.app.feature.accounts.agreements.list

internal object OnDismiss : UiEvent
