/*
 * Holds one country row's id, its display name and whether it is selected.
 */
package injection.modules

data class CountryListItem(val id: String, val name: CharSequence, val isSelected: Boolean)
