/*
 * Suspend operations over the gadget-location records on the phone: read all, observe all as a
 * flow of lists, insert, update, delete, list the pending ones, or list one mac's records between
 * from and to.
 */
package weltaza

import eu.eldenia.features.report.data.model.WeltaZaRecordModel
import kotlinx.coroutines.flow.Flow

/** The gadget-location records on the phone. */
internal interface WeltaZaRepository {
    suspend fun getAll(): List<WeltaZaRecordModel>

    suspend fun observeAll(): Flow<List<WeltaZaRecordModel>>

    suspend fun insert(model: WeltaZaRecordModel)

    suspend fun update(model: WeltaZaRecordModel)

    suspend fun delete(model: WeltaZaRecordModel)

    suspend fun getAllPending(): List<WeltaZaRecordModel>

    suspend fun getInRange(mac: String, from: Long, to: Long): List<WeltaZaRecordModel>
}
