/*
 * Closed set of contest states for exhaustive when-matching; every state except ContestRules is a
 * singleton, and ContestRules carries a code string, so its instances compare by that code.
 */
package app.zaldetro

import app.base.IdentifiedObject

sealed class ContestState : IdentifiedObject() {
    data object MissingCatchDetails : ContestState()
    data object IneligiblePhotos : ContestState()
    data object MarkCreationMonthDoesNotMatchNow : ContestState()

    data object UnknownError : ContestState()
    data object NoInternet : ContestState()
    data object ShareDialog : ContestState()
    data class ContestRules(val code: String) : ContestState()
    data object StopSharing : ContestState()

    data object EditProfile : ContestState()
}
