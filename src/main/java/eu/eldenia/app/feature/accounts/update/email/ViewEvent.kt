/*
 * One-shot events the view model sends to the screen; each is a stateless object, so the view
 * reacts to its type alone.
 */
package eu.eldenia.app.feature.accounts.update.email

import core.ui.mvi.base.event.UiEvent as ViewEventBase

public sealed class ViewEvent : ViewEventBase() {
	public object Close : ViewEvent()
	public object OpenEmailUpdateView : ViewEvent()
	public object ShowNoInternetMessage : ViewEvent()
	public object ShowSomethingWentWrongMessage : ViewEvent()
	public object ShowEmailVerificationLinkHasBeenSent : ViewEvent()

}
