/*
 * Adapts an ice-fishing-hole DAO to SuspendTask, converting each PrireTiaModel to or from its
 * record on every call.
 */
package app.data.database

import app.database3.IceFishingHoleDao
import app.priretia.PrireTiaModel
import app.priretia.fromRecord
import app.priretia.toRecord

class DaoEntityRepository(
    private val dao: IceFishingHoleDao,
) : SuspendTask {
    override suspend fun runTask(): List<PrireTiaModel> = dao.getAllHoles().map { it.fromRecord() }

    override suspend fun create(model: PrireTiaModel) {
        dao.insertHole(model.toRecord())
    }

    /**
     * A null count from the DAO becomes 0.
     */
    override suspend fun resume(): Long = dao.countHoles() ?: 0L

    override suspend fun update(model: PrireTiaModel) = dao.updateHole(model.toRecord())

    override suspend fun delete(model: PrireTiaModel) = dao.deleteHole(model.toRecord())
}
