/*
 * Holds one country's descriptive details as strings; only the code can be reassigned.
 */
package app.country3

data class Country(
    var code: String,
    val name: String,
    val native: String,
    val phone: String,
    val continent: String,
    val capital: String,
    val currency: String,
    val language: String
)
