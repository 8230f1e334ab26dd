/*
 * Request body for update, carrying only the name to set.
 */
package eu.eldenia.app.feature.cidregistry.api.dto

data class UpdateRefBody(
    val name: String
)
