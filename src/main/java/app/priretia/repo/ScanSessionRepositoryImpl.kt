/*
 * Bridges sonar domain types to a local store. Each overridden member switches to the injected
 * dispatcher, converts between domain and entity forms, makes one store getter or setter call, and
 * wraps the outcome in a Result. Writers report a caught error as ErrorCauseWrapper and readers as
 * NotFoundFailure. Only non-fatal throwables are caught. The class keeps no state beyond its three
 * constructor dependencies, so calls need no particular order.
 */
package app.priretia.repo

import app.data.database.FilterConfig
import app.device3.toDeviceInfo
import app.device3.toDomainConfig
import app.device3.toDomainRecord
import app.device3.toDomainSummary
import app.device3.toEntityConfig
import app.device3.toEntityFrame
import app.device3.toEntityRecord
import app.device3.toKeyValues
import app.error2.ErrorCauseWrapper
import app.error2.NotFoundFailure
import app.sync.DataSource
import arrow.core.nonFatalOrThrow
import app.sync.RemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.result.Result
import app.result.failure
import app.result.success
import sonar.data.BathymetryEntry
import sonar.data.BoatPathEntry
import sonar.data.CompressionEntry
import sonar.data.Metadata
import sonar.data.Params
import sonar.data.ScanCsvEntry
import sonar.data.SonarEntry

/**
 * Local reads and writes run on dispatcher against localScanSessionDataSource; every other
 * DataSource member is delegated unchanged to prireTiaRepository.
 */
internal class ScanSessionRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val localScanSessionDataSource: FilterConfig,
    private val prireTiaRepository: DataSource,

    ) : RemoteDataSource,DataSource by prireTiaRepository {

    /**
     * Stores the entry's key values through setExcludedIds. The toKeyValues conversion runs inside
     * the try, so a throw from either the conversion or the store becomes a failure.
     */
    override suspend fun fetchPage(entry: Metadata): Result<Unit> =
        withContext(dispatcher) {
            try {
                localScanSessionDataSource.setExcludedIds( entry.toKeyValues())
                success(Unit)
            } catch (e: Throwable) {
                // A fatal exception is rethrown first; the ErrorCauseWrapper returned next is built
                // without the exception.
                e.nonFatalOrThrow()
                failure(ErrorCauseWrapper())
            }
        }

    /**
     * Only the value of each CompressionEntry reaches setTags, and its other fields are dropped.
     * An empty list is passed on as an empty list.
     */
    override suspend fun fetchAll(pairs: List<CompressionEntry>): Result<Unit> = withContext(dispatcher) {
        try {
            localScanSessionDataSource.setTags(pairs.map { it.value })
            success(Unit)
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(ErrorCauseWrapper())
        }
    }



    /**
     * Maps each stored filter to a ScanCsvEntry. An empty store gives success with an empty list;
     * NotFoundFailure appears only when the read or a mapping throws.
     */
    override suspend fun sync(): Result<List<ScanCsvEntry>> = withContext(dispatcher) {
        try {
            success(localScanSessionDataSource.getFilters().map { it.toDomainRecord() })
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(NotFoundFailure)
        }
    }

    override suspend fun clearCache(): Result<List<BoatPathEntry>> = withContext(dispatcher) {
        try {
            // Follows the same pattern: included ids become BoatPathEntry summaries, and an empty
            // result still counts as success.
            success(localScanSessionDataSource.getIncludedIds().map { it.toDomainSummary() })
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(NotFoundFailure)
        }
    }

    override suspend fun prefetch(): Result<Metadata> = withContext(dispatcher) {
        try {
            // A null from toDeviceInfo becomes a NullPointerException at the non-null assertion.
            // That exception is non-fatal, so it is caught and reported as NotFoundFailure rather
            // than returning a null Metadata.
            success(localScanSessionDataSource.getSortKeys().toDeviceInfo()!!)
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(NotFoundFailure)
        }
    }

    override suspend fun count(): Result<Long> = withContext(dispatcher) {
        try {
            // The stored count is passed through unchanged, so zero is a success.
            success(localScanSessionDataSource.getCount())
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(NotFoundFailure)
        }
    }

    override suspend fun refreshAll(): Result<List<BathymetryEntry>> = withContext(dispatcher) {
        try {
            success(localScanSessionDataSource.getTags().map { it.toDomainConfig() })
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(NotFoundFailure)
        }
    }

    /**
     * Loads the compression table from the local data source.
     *
     * @return A [Result] with the table, or a failure if it is empty or cannot be read.
     */
    override suspend fun validate(): Result<IntArray> = withContext(dispatcher) {
        try {
            val info = localScanSessionDataSource.getWeights()
            // The IllegalArgumentException from require is caught below, so an empty table and a
            // failed read give the same NotFoundFailure, and the message text is discarded.
            require(info.isNotEmpty()) { "Compression table is empty" }
            success(info)
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(NotFoundFailure)
        }
    }

    /**
     * Converts the entry with toEntityConfig and hands it to setGrouper. The next two writers do
     * the same with their own mapper and setter.
     */
    override suspend fun fetchByFilter(entry: BathymetryEntry): Result<Unit> = withContext(dispatcher) {
        try {
            localScanSessionDataSource.setGrouper(entry.toEntityConfig())
            success(Unit)
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(ErrorCauseWrapper())
        }
    }

    override suspend fun fetchWithOptions(entry: SonarEntry): Result<Unit> = withContext(dispatcher) {
        try {
            localScanSessionDataSource.setLimiter(entry.toEntityFrame())
            success(Unit)
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(ErrorCauseWrapper())
        }
    }

    override suspend fun fetchWithQuery(entry: Params): Result<Unit> = withContext(dispatcher) {
        try {
            // Because toEntityRecord runs inside the try, a throwing mapper yields
            // ErrorCauseWrapper instead of escaping to the caller.
            localScanSessionDataSource.setSorter(entry.toEntityRecord())
            success(Unit)
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            failure(ErrorCauseWrapper())
        }
    }

}
