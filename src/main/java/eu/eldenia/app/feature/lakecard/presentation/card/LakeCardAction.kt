/*
 * Defines the closed set of actions the lake card can receive: an initializing action with water
 * id and name, argument-free click events, a trophy selection, and a dialog dismissal.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import eu.eldenia.features.contests.domain.entity.Trophy

sealed interface LakeCardAction {
    data class OnInit(val waterId: String, val waterName: String) : LakeCardAction
    object On3DClicked : LakeCardAction
    object OnOpenForecastClicked : LakeCardAction
    object OnUnlockPremiumMapsClicked : LakeCardAction
    object OnCloseClicked : LakeCardAction
    object OnCloseSnackbarClicked : LakeCardAction
    object OnSeeAllTrophiesClicked : LakeCardAction
    object OnSeeHowToShareTrophiesClicked : LakeCardAction
    data class OnTrophyClicked(val item: Trophy) : LakeCardAction
    /**
     * Carries the dismissed dialog's message id, so a handler can tell which message was closed.
     */
    data class OnDialogDismissed(val messageId: Long) : LakeCardAction
}
