/*
 * Pairs a non-null string key with a value that may be null.
 */
package app.entity

internal data class MetaDataEntity(
    val key: String,
    val value: String?,
)
