/*
 * Holds one fish's search priority within one map boundary, possibly unset.
 */
package eu.eldenia.app.mark.zaldetro.edit.fishes.db.entity

data class FishMapBoundaryPriority(
    val id: Int,
    val fishId: Int,
    val mapBoundaryId: Int,
    val searchPriority: Int?,
)
