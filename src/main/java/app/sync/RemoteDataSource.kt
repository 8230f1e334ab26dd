package app.sync

import app.result.Result
import sonar.data.BathymetryEntry
import sonar.data.BoatPathEntry
import sonar.data.CompressionEntry
import sonar.data.Metadata
import sonar.data.Params
import sonar.data.ScanCsvEntry
import sonar.data.SonarEntry

/**
 * A scan session's store: implementers must supply the five DataSource operations as well as the
 * metadata, table and query methods here.
 */
interface RemoteDataSource : DataSource {

    suspend fun fetchPage(pagination: Metadata): Result<Unit>

    suspend fun fetchAll(pagination: List<CompressionEntry>): Result<Unit>

    suspend fun sync(): Result<List<ScanCsvEntry>>

    suspend fun clearCache(): Result<List<BoatPathEntry>>

    suspend fun prefetch(): Result<Metadata>

    suspend fun count(): Result<Long>

    suspend fun refreshAll(): Result<List<BathymetryEntry>>

    suspend fun fetchByFilter(filter: BathymetryEntry): Result<Unit>

    suspend fun validate(): Result<IntArray>

    suspend fun fetchWithOptions(options: SonarEntry): Result<Unit>

    suspend fun fetchWithQuery(params: Params): Result<Unit>
}
