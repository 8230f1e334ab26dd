/*
 * Adapts the DAO to record models: every read maps the returned entities to models, and every
 * write converts the model to an entity first, so callers never handle entities.
 */
package weltaza

import app.gadget.db.WeltaZaDao
import eu.eldenia.features.report.data.model.WeltaZaRecordModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import location.mapping.toEntity
import location.mapping.toModelFromEntity

internal class WeltaZaRepositoryImpl(
    private val dao: WeltaZaDao,
) : WeltaZaRepository {

    override suspend fun getAll(): List<WeltaZaRecordModel> {
        return dao.getNotTransferredLatest().map { it.toModelFromEntity() }
    }

    override suspend fun observeAll(): Flow<List<WeltaZaRecordModel>> {
        // The mapping runs on each emission, so every new list the DAO emits is converted again in
        // full.
        return dao.observeLatestPerMac().map { list -> list.map { it.toModelFromEntity() } }
    }

    override suspend fun insert(model: WeltaZaRecordModel) {
        dao.insert(model.toEntity())
    }

    override suspend fun update(model: WeltaZaRecordModel) {
        dao.update(model.toEntity())
    }

    override suspend fun delete(model: WeltaZaRecordModel) {
        dao.delete(model.toEntity())
    }

    override suspend fun getAllPending(): List<WeltaZaRecordModel> {
        return dao.getUnsynced().map { it.toModelFromEntity() }
    }

    /**
     * The from and to bounds are passed on unchanged, so whether they are inclusive is decided by
     * the DAO query.
     */
    override suspend fun getInRange(mac: String, from: Long, to: Long): List<WeltaZaRecordModel> {
        return dao.getRecentByMacAndUser(mac, from, to).map { it.toModelFromEntity() }
    }
}
