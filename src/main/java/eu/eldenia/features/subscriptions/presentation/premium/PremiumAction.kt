/*
 * Launch data the premium screen dispatches to its view model.
 */
package eu.eldenia.features.subscriptions.presentation.premium

sealed interface PremiumAction {
    data class OnInit(
        val encodedPath: String?,
        val showOffers: Boolean,
    ) : PremiumAction
}
