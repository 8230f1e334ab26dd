/*
 * Holds a country's code and name; the id defaults to a fresh random UUID.
 */
package app.country

import java.util.UUID

data class CountryState(
    val id: UUID = UUID.randomUUID(),
    val code: String = "",
    val name: String = "",
)
