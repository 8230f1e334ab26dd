/*
 * One-shot outcomes the ViewModel emits for the screen to act on.
 */
package eu.eldenia.app.feature.accounts.update.name

sealed interface UpdateNameEvent {
    object CloseView : UpdateNameEvent
    object ShowWrongNameFormatView : UpdateNameEvent
    object ShowNoInternetView : UpdateNameEvent
}
