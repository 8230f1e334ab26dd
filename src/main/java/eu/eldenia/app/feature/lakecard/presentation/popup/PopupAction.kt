/*
 * Actions the popup view model accepts; initialization is the only one.
 */
package eu.eldenia.app.feature.lakecard.presentation.popup

internal sealed interface PopupAction {
    data object OnInit : PopupAction
}
