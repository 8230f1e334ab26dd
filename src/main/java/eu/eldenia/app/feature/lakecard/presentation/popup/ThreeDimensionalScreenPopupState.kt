/*
 * Popup UI state; the flag switches the button to the premium offer.
 */
package eu.eldenia.app.feature.lakecard.presentation.popup

internal data class ThreeDimensionalScreenPopupState(
    val isGetPremiumButton: Boolean = false,
)
