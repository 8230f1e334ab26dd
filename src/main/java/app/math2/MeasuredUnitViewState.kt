/*
 * Pairs a formatted value with its units symbol; the default shows "--".
 */
package app.math2

data class MeasuredUnitViewState(
    val value: String = "--",
    val unitsSymbol: String = "",
)
