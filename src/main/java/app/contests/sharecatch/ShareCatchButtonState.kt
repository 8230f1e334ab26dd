/*
 * Immutable button flags, each of which defaults to false.
 */
package app.contests.sharecatch

data class ShareCatchButtonState(
    val shared: Boolean = false,
    val pendingReview: Boolean = false,
    val visible: Boolean = false,
)
