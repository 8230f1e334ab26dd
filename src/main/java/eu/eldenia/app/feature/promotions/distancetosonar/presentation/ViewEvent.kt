/*
 * One-shot navigation events sent by the view model. OpenEmail carries the prefilled body, which
 * may be empty.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.presentation

import io.uniflow.core.flow.data.UIEvent

internal sealed class ViewEvent : UIEvent() {

    object OpenMainView : ViewEvent()
    object CloseView : ViewEvent()
    data class OpenEmail(val body: String) : ViewEvent()
}
