/*
 * Holds the item list and scroll position for a country selection view.
 */
package app.countryselection

data class CountrySelectionViewState(
    val list: List<Any> = emptyList(),
    val scrollPosition: Int = 0,
)
