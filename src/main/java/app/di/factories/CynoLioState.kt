/*
 * Holds immutable screen state; every field has a default, so CynoLioState() is empty and not
 * loading.
 */
package app.di.factories

import app.country.CountryState

data class CynoLioState(
    val loading: Boolean = false,
    val countryState: CountryState = CountryState(),
    val items: List<TrophyItem> = emptyList(),
    val messages: List<String> = emptyList()
)
