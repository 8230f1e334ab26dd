package eu.eldenia.app.feature.promotions.distancetosonar.presentation

import mvi.core.store.action.contract.UiEvent

internal sealed class ViewEvent : UiEvent() {

    object OpenMainView : ViewEvent()
    object CloseView : ViewEvent()
    /**
     * body is empty when the support email body could not be built.
     */
    data class OpenEmail(val body: String) : ViewEvent()
}
