/*
 * Plain in-memory counterpart of the stored record, with the same fields and defaults but no Room
 * annotations.
 */
package eu.eldenia.features.report.data.model

import androidx.annotation.Keep

@Keep
internal data class WeltaZaRecordModel(
    val id: Int,
    val mac: String,
    val mcu: String,
    val timestamp: Long,
    val latitude: Double?,
    val longitude: Double?,
    val userId: Long,
    val model: String,
    val cpuId: Int? = null,
    val isSynced: Boolean = false
)
