/*
 * Carries a fish row whose default priority, photo and name may all be null.
 */
package eu.eldenia.app.mark.zaldetro.edit.fishes.db.entity

data class FishRecord(
    val id: Int,
    val defaultSearchPriority: Int?,
    val photoUrl: String?,
    val defaultName: String?
)
