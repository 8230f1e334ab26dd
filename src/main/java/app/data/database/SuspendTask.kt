package app.data.database

import app.priretia.PrireTiaModel

/**
 * Each call suspends until the store answers; runTask reads every model, resume counts them.
 */
interface SuspendTask {
    suspend fun resume(): Long
    suspend fun runTask(): List<PrireTiaModel>
    suspend fun create(model: PrireTiaModel)
    suspend fun update(model: PrireTiaModel)
    suspend fun delete(model: PrireTiaModel)
}
