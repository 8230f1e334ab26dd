/*
 * Records one setting key changing from one value to another, with a time.
 */
package app.entity

internal data class SettingsLogEntity(
    val id: Long?,
    val key: String?,
    val fromValue: String?,
    val toValue: String?,
    val time: Long?,
)
