/*
 * Wraps the remote and local EPO data sources in Either results, so callers get an AGPSException
 * on the left instead of a thrown error. getEPOFile prefers the local copy and only downloads and
 * saves a new one when that copy is missing, reporting which case happened. downloadEPOFile checks
 * connectivity first and returns the raw stream. getLocalEPOFile never downloads.
 */
package eu.eldenia.app.feature.agps.data.repositories

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import eu.eldenia.app.feature.agps.data.datasources.AGPSLocalDataSource
import eu.eldenia.app.feature.agps.data.datasources.AGPSRemoteDataSource
import eu.eldenia.app.feature.agps.data.error.AGPSException
import eu.eldenia.app.feature.agps.domain.entities.GetEPOFileResult
import eu.eldenia.app.feature.agps.domain.repositories.AGPSRepository
import eu.eldenia.app.modules.core.network.utils.ConnectionUtils
import java.io.File
import java.io.InputStream

class AGPSRepositoryImpl(
    private val agpsRemoteDataSource: AGPSRemoteDataSource,
    private val agpsLocalDataSource: AGPSLocalDataSource,
    private val connectionUtils: ConnectionUtils,
) : AGPSRepository {

    override suspend fun downloadEPOFile(): Either<AGPSException, InputStream> {
        // Only this path checks connectivity up front. In getEPOFile, an offline download surfaces
        // as whatever the remote call throws, mapped by toAGPSException.
        if (connectionUtils.isConnected.not()) {
            return AGPSException.NoInternetConnection.left()
        }

        return try {
            agpsRemoteDataSource.downloadEPOFile().right()
        } catch (e: Throwable) {
            e.toAGPSException().left()
        }
    }

    override suspend fun getEPOFile(): Either<AGPSException, GetEPOFileResult> {
        return try {
            var epoFile = agpsLocalDataSource.getEpoFile()
            // Download the file only when there is no local copy yet
            val didFetchEpoFile = (epoFile.exists().not()).also {
                if (it) {
                    // The File returned by saveEpoFile replaces the earlier reference, so the
                    // result points at what was actually written.
                    epoFile = fetchAndSaveEPOFile()
                }
            }

            GetEPOFileResult(
                file = epoFile,
                fetchedFromServer = didFetchEpoFile,
            ).right()
        } catch (e: Throwable) {
            e.toAGPSException().left()
        }
    }

    override fun getLocalEPOFile(): Either<AGPSException, File> {
        return try {
            val epoFile = agpsLocalDataSource.getEpoFile()
            if (epoFile.exists()) epoFile.right()
            else AGPSException.EPOFileNotFound.left()
        } catch (e: Throwable) {
            e.toAGPSException().left()
        }
    }

    @Throws(
        AGPSException.EmptyByteStream::class,
        AGPSException.FailedToDownloadEPOFile::class,
        AGPSException.FailedToSaveEPOFile::class,
    )
    private suspend fun fetchAndSaveEPOFile(): File {
        val epoFileResource: InputStream = agpsRemoteDataSource.downloadEPOFile()
        return agpsLocalDataSource.saveEpoFile(inputStream = epoFileResource)
    }

    /**
     * AGPSException errors pass through unchanged. Any other Throwable is wrapped in
     * UnknownException with the original kept as its cause.
     */
    private fun Throwable.toAGPSException(): AGPSException {
        return this as? AGPSException ?: AGPSException.UnknownException(cause = this)
    }
}
