package domain

import app.result.Result
import kotlinx.coroutines.flow.Flow
import location.domain.GadgetLocation

/**
 * The gadget-location store: where each connected gadget was seen (by the phone's location), kept
 * on the phone and reported to the server.
 */
interface DeviceRepository {
    suspend fun fetchLocalRecords(): Result<List<GadgetLocation>>

    suspend fun observeRecords(): Flow<List<GadgetLocation>>

    suspend fun getRecordsBetween(deviceId: String, startTime: Long, endTime: Long): Result<List<GadgetLocation>>

    suspend fun syncDirtyRecords(): Result<Unit>

    suspend fun saveRecord(location: GadgetLocation): Result<Unit>

    suspend fun deleteRecord(location: GadgetLocation): Result<Unit>
}
