/*
 * Holds one saved map mark: its coordinates, optional title, description, photos and linked
 * session, plus a required MapMark payload; created and updated default to the current epoch
 * milliseconds.
 */
package app.marks3

import app.files.FileInfo
import eu.eldenia.features.marks.domain.entity.MapMark

data class Mark(
    val id: String,

    val latitude: Double,
    val longitude: Double,
    val title: String? = null,
    val geocodedLocation: String?,
    val markDescription: String? = null,
    val markPhotos: List<FileInfo> = mutableListOf(),
    val associatedSession: String? = null,
    val userDefinedTime: String,
    val created: Long = System.currentTimeMillis(),
    val updated: Long = System.currentTimeMillis(),
    val markData: MapMark,
    val legacyMarkId: String? = null,
)
