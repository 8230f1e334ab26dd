/*
 * Immutable popup state; each update makes a new copy with copy().
 */
package app.report.wiring

data class HardnessPopupState(
    val isLoading: Boolean = false,
    val isPremiumActive: Boolean = false
)
