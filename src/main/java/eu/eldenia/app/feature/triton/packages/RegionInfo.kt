/*
 * Region details without bounds or package ids; as a data class, it compares all five fields.
 */
package eu.eldenia.app.feature.triton.packages

data class RegionInfo(
    val id: String,
    val name: String?,
    val description: String?,
    val size: Long,
    val status: RegionStatus
)
