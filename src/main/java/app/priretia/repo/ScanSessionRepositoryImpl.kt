package app.priretia.repo

import app.data.database.FilterConfig
import app.device3.toDeviceInfo
import app.device3.toDomainConfig
import app.device3.toDomainPair
import app.device3.toDomainRecord
import app.device3.toDomainSummary
import app.device3.toEntityConfig
import app.device3.toEntityFrame
import app.device3.toEntityRecord
import app.device3.toKeyValues
import app.error2.ErrorCauseWrapper
import app.error2.NotFoundFailure
import app.immerse.Track
import app.sync.DataSource
import app.sync.RemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.result.Result
import app.result.failure
import result.handleError
import app.result.success
import sonar.data.BathymetryEntry
import sonar.data.Metadata
import sonar.data.Params
import sonar.data.SonarEntry
import sonar.data.SonarPair

/**
 * Local reads and writes run on dispatcher against localScanSessionDataSource; every other
 * DataSource member is delegated unchanged to prireTiaRepository.
 */
internal class ScanSessionRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val localScanSessionDataSource: FilterConfig,
    private val prireTiaRepository: DataSource,

    ) : RemoteDataSource,DataSource by prireTiaRepository {

    override suspend fun count(entry: BathymetryEntry): Result<Unit> =
        withContext(dispatcher) {
            // Every Throwable from the conversion or the store call ends as a failure value;
            // nothing is rethrown to the caller.
            try {
                // The conversion runs inside try, so a mapping error also yields a failure rather
                // than an exception.
                localScanSessionDataSource.setExcludedIds( entry.toKeyValues())
                success(Unit)
            } catch (e: Throwable) {
                // The exception goes to handleError first, because the ErrorCauseWrapper returned
                // next is built without it.
                handleError(e)
                failure(ErrorCauseWrapper())
            }
        }

    override suspend fun fetchAll(pairs: List<SonarPair>): Result<Unit> = withContext(dispatcher) {
        try {
            localScanSessionDataSource.setTags(pairs.map { it.toDomainPair() })
            success(Unit)
        } catch (e: Throwable) {
            handleError(e)
            failure(ErrorCauseWrapper())
        }
    }



    override suspend fun clearCache(): Result<List<SonarPair>> = withContext(dispatcher) {
        try {
            val dd=   localScanSessionDataSource.getSortKeys().map { it.toDomainRecord() }
            success(dd)
        } catch (e: Throwable) {
            // Any read error, not only a missing value, is reported as NotFoundFailure.
            handleError(e)
            failure(NotFoundFailure)
        }
    }

    override suspend fun prefetch(): Result<List<Track>> = withContext(dispatcher) {
        try {
            val res=  localScanSessionDataSource.getFilters().map { it.toDomainSummary() }
            success(res)
        } catch (e: Throwable) {
            handleError(e)
            failure(NotFoundFailure)
        }
    }

    override suspend fun refreshAll(): Result<BathymetryEntry> = withContext(dispatcher) {
        try {
            // A null from toDeviceInfo throws here and is caught below, so a success never carries
            // null and the caller gets NotFoundFailure instead.
            val dd = localScanSessionDataSource.getGroupKeys().toDeviceInfo()!!
            success(dd)
        } catch (e: Throwable) {
            handleError(e)
            failure(NotFoundFailure)
        }
    }

    override suspend fun fetchTotal(): Result<Long> = withContext(dispatcher) {
        try {
            success(localScanSessionDataSource.getTotal())
        } catch (e: Throwable) {
            handleError(e)
            failure(NotFoundFailure)
        }
    }

    override suspend fun fetchByFilter(): Result<List<SonarEntry>> = withContext(dispatcher) {
        try {
            val res=  localScanSessionDataSource.getIncludedIds().map { it.toDomainConfig() }
            success(res)
        } catch (e: Throwable) {
            handleError(e)
            failure(NotFoundFailure)
        }
    }

    /**
     * Loads the compression table from the local data source.
     *
     * @return A [Result] with the table, or a failure if it is empty or cannot be read.
     */
    override suspend fun sync(): Result<IntArray> = withContext(dispatcher) {
        try {
            val info = localScanSessionDataSource.getWeights()
            // An empty table throws IllegalArgumentException, caught below, so callers get
            // NotFoundFailure rather than an empty array.
            require(info.isNotEmpty()) { "Compression table is empty" }
            success(info)
        } catch (e: Throwable) {
            handleError(e)
            failure(NotFoundFailure)
        }
    }

    override suspend fun storeMetadata(metadata: Metadata): Result<Unit> = withContext(dispatcher) {
        try {
            localScanSessionDataSource.setMetadata(metadata.toEntityConfig())
            success(Unit)
        } catch (e: Throwable) {
            handleError(e)
            failure(ErrorCauseWrapper())
        }
    }

    override suspend fun storeParams(params: Params): Result<Unit> = withContext(dispatcher) {
        try {
            localScanSessionDataSource.setParams(params.toEntityFrame())
            success(Unit)
        } catch (e: Throwable) {
            handleError(e)
            failure(ErrorCauseWrapper())
        }
    }

    override suspend fun fetchWithQuery(entry: SonarEntry): Result<Unit> = withContext(dispatcher) {
        try {
            localScanSessionDataSource.setGrouper(entry.toEntityRecord())
            success(Unit)
        } catch (e: Throwable) {
            handleError(e)
            failure(ErrorCauseWrapper())
        }
    }

}
