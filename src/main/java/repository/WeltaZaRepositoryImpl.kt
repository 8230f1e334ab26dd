/*
 * Serves stored device location records as domain objects, backed by a local store and a remote
 * uploader, with most calls switched onto the injected dispatcher. Each suspend read or write maps
 * storage models to or from domain locations. Any thrown error becomes a failure result through
 * ErrorMapper, wrapped in CauseWrapper, so callers get a Result instead of an exception. Syncing
 * pulls pending records, keeps those passing the CPU id filter, uploads them and then marks each
 * one synced locally. Observing wraps the store's flow so that each emitted list is mapped when it
 * is collected.
 */
package repository

import domain.DeviceRepository
import app.error2.CauseWrapper
import eu.eldenia.features.report.data.model.WeltaZaRecordModel
import weltaza.WeltaZaRepository
import weltaza.WeltaZaUploader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import location.domain.GadgetLocation
import location.mapping.toDomain
import location.mapping.toModelFromDomain
import app.result.ErrorMapper
import app.result.Result
import app.result.ResultFactory
import java.time.OffsetDateTime

internal class WeltaZaRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val localDataSource: WeltaZaRepository,
    private val remoteDataSource: WeltaZaUploader
) : DeviceRepository {

    override suspend fun fetchLocalRecords(): Result<List<GadgetLocation>> =
        withContext(dispatcher) {
            try {
                val models = localDataSource.getAll()
                ResultFactory.success(models.map { it.toDomain() })
            } catch (e: Throwable) {
                ResultFactory.failure(CauseWrapper(ErrorMapper.map(e)))
            }
        }

    override suspend fun observeRecords(): Flow<List<GadgetLocation>> {
        // No dispatcher switch happens here, so the model-to-domain mapping runs in the
        // collector's context, unlike the other methods.
        return MappedFlow(localDataSource.observeAll())
    }

    override suspend fun getRecordsBetween(
        deviceId: String,
        startTime: Long,
        endTime: Long
    ): Result<List<GadgetLocation>> {
        return withContext(dispatcher) {
            try {
                val models = localDataSource.getInRange(deviceId, startTime, endTime)
                ResultFactory.success(models.map { it.toDomain() })
            } catch (e: Throwable) {
                ResultFactory.failure(CauseWrapper(ErrorMapper.map(e)))
            }
        }
    }

    override suspend fun syncDirtyRecords(): Result<Unit> = withContext(dispatcher) {
        try {
            val dirtyRecords = localDataSource.getAllPending()
                .asSequence()
                .filter(CpuIdFilter)
                .toList()

            // error() throws an IllegalStateException, which the catch below turns into a failure
            // result, so an empty batch reports failure and upload is never called.
            if (dirtyRecords.isEmpty()) {
                error("No dirty records to sync.")
            }

            // If upload throws, no record is marked synced; if an update throws partway through,
            // the records before it are already marked.
            remoteDataSource.upload(dirtyRecords)
            // Each uploaded record is stored again with the flag set to true.
            dirtyRecords.forEach { record ->
                val updatedRecord = record.copy(isSynced = true)
                localDataSource.update(updatedRecord)
            }

            ResultFactory.success(Unit)
        } catch (e: Throwable) {
            ResultFactory.failure(
                CauseWrapper(ErrorMapper.map(e))
            )
        }
    }

    override suspend fun saveRecord(location: GadgetLocation): Result<Unit> =
        withContext(dispatcher) {
            try {
                // Any time on the incoming location is replaced with the current time before
                // storing.
                val updatedDomain = location.copy(time = OffsetDateTime.now())
                localDataSource.insert(updatedDomain.toModelFromDomain())
                ResultFactory.success(Unit)
            } catch (e: Throwable) {
                ResultFactory.failure(CauseWrapper(ErrorMapper.map(e)))
            }
        }

    override suspend fun deleteRecord(location: GadgetLocation): Result<Unit> =
        withContext(dispatcher) {
            try {
                // The domain object is converted back to a model for deletion, and the local store
                // decides which stored row that model matches.
                localDataSource.delete(location.toModelFromDomain())
                ResultFactory.success(Unit)
            } catch (e: Throwable) {
                ResultFactory.failure(CauseWrapper(ErrorMapper.map(e)))
            }
        }

    // Keeps records whose CPU id is missing, 0 or 2.
    private object CpuIdFilter : (WeltaZaRecordModel) -> Boolean {
        override fun invoke(record: WeltaZaRecordModel): Boolean {
            val cpuId = record.cpuId
            // For example, a record with cpuId 1 or 3 fails this test, so sync never uploads it.
            return cpuId == null || cpuId == 0 || cpuId == 2
        }
    }

    private class MappedFlow(
        private val upstream: Flow<List<WeltaZaRecordModel>>
    ) : Flow<List<GadgetLocation>> {
        override suspend fun collect(collector: FlowCollector<List<GadgetLocation>>) {
            // Each collect call starts a fresh upstream collection that feeds the given collector
            // through the mapping wrapper.
            upstream.collect(MappedCollector(collector))
        }

        private class MappedCollector(
            private val downstream: FlowCollector<List<GadgetLocation>>
        ) : FlowCollector<List<WeltaZaRecordModel>> {
            override suspend fun emit(value: List<WeltaZaRecordModel>) {
                // The whole list is mapped on each emission, so an empty upstream list is passed
                // on as an empty list.
                downstream.emit(value.map { it.toDomain() })
            }
        }
    }
}
