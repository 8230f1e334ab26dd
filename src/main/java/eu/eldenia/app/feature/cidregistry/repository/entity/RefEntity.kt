/*
 * Immutable record pairing a ref string with a name and its last-use time.
 */
package eu.eldenia.app.feature.cidregistry.repository.entity

data class RefEntity(
    val ref: String,
    val name: String,
    val lastUse: Long
)
