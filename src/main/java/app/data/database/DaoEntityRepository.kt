package app.data.database

import app.database3.IceFishingHoleDao
import app.priretia.PrireTiaModel
import app.priretia.fromRecord
import app.priretia.toRecord

/**
 * Maps each SuspendTask call onto one hole DAO call, converting between model and record.
 */
class DaoEntityRepository(
    private val dao: IceFishingHoleDao,
) : SuspendTask {
    override suspend fun retryTask(): List<PrireTiaModel> = dao.getAllHoles().map { it.fromRecord() }

    override suspend fun resume(input: PrireTiaModel) = dao.insertHole(input.toRecord())

    /**
     * A null count from the DAO is reported as 0.
     */
    override suspend fun cancelTask(): Long = dao.countHoles() ?: 0L

    override suspend fun runTask(input: PrireTiaModel) = dao.updateHole(input.toRecord())

    override suspend fun runWithInput(input: PrireTiaModel) = dao.deleteHole(input.toRecord())
}
