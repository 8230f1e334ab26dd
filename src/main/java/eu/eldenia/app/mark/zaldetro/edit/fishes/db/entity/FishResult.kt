/*
 * Carries a fish id with a non-null name and photo URL.
 */
package eu.eldenia.app.mark.zaldetro.edit.fishes.db.entity

data class FishResult(
    val id: Int,
    val name: String,
    val photoUrl: String
)
