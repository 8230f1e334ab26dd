/*
 * Sealed marker for one-off events the view model emits through its shared flow.
 */
package eu.eldenia.app.feature.accounts.agreements.list

sealed interface UiEvent
