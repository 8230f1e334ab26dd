/*
 * Provides the EPO file for AGPS by combining a remote source, a local store and a network-state
 * check. downloadEPOFile streams the remote file only when the network state reports a connection
 * outside trusted wifi. getEPOFile reuses the stored file, or downloads and saves it when none
 * exists yet. getLocalEPOFile only reads the stored file. Every public method returns a Result and
 * maps any thrown error to an AGPSException.
 */
package eu.eldenia.app.feature.agps.data.repository

import app.result.Result
import app.result.asSuccess
import app.result.toFailure
import app.device2.NetworkState
import eu.eldenia.app.feature.agps.data.datasource.AGPSLocalDataSource
import eu.eldenia.app.feature.agps.data.datasource.AGPSRemoteDataSource
import eu.eldenia.app.feature.agps.data.error.AGPSException
import eu.eldenia.app.feature.agps.data.error.AGPSException.EPOFileNotFound
import eu.eldenia.app.feature.agps.data.error.AGPSException.NoInternetConnection
import eu.eldenia.app.feature.agps.data.error.AGPSException.UnknownException
import eu.eldenia.app.feature.agps.domain.entity.GetEPOFileResult
import eu.eldenia.app.feature.agps.domain.repository.AGPSRepository
import java.io.File
import java.io.InputStream

class AGPSRepositoryImpl(
    private val agpsRemoteDataSource: AGPSRemoteDataSource,
    private val agpsLocalDataSource: AGPSLocalDataSource,
    private val connectionUtils: NetworkState
) : AGPSRepository {

    /**
     * Downloads the remote stream and hands it to the local source to persist, returning the saved
     * File; errors propagate to the caller's catch.
     */
    private suspend fun fetchAndSaveEPOFile(): File {
        val epoFileStream = agpsRemoteDataSource.downloadEPOFile()
        return agpsLocalDataSource.saveEpoFile(epoFileStream)
    }

    /**
     * Keeps existing AGPSException subtypes intact so callers can tell them apart; anything else
     * is wrapped in UnknownException.
     */
    private fun Throwable.toAGPSException(): AGPSException = when (this) {
        is AGPSException -> this
        else -> UnknownException(this)
    }

    override suspend fun downloadEPOFile(): Result<InputStream> {
        // When this check is false, no network call is made and the result is a
        // NoInternetConnection failure.
        if (connectionUtils.isConnectedOutsideTrustedWifi) {
            return try {
                val epoFileInputStream = agpsRemoteDataSource.downloadEPOFile()
                epoFileInputStream.asSuccess()
            } catch (throwable: Throwable) {
                throwable.toAGPSException().toFailure()
            }
        }
        return NoInternetConnection.toFailure()
    }

    override suspend fun getEPOFile(): Result<GetEPOFileResult> = try {
        var epoFile = agpsLocalDataSource.getEpoFile()
        // Captured before any download, so fetchedFromRemote is true only when this call did the
        // download; an existing file is returned as is, with no check of its age.
        val isFirstEPODownload = !epoFile.exists()

        if (isFirstEPODownload) {
            epoFile = fetchAndSaveEPOFile()
        }
        GetEPOFileResult(file = epoFile, fetchedFromRemote = isFirstEPODownload).asSuccess()
    } catch (throwable: Throwable) {
        throwable.toAGPSException().toFailure()
    }

    override fun getLocalEPOFile(): Result<File> = try {
        val epoFile = agpsLocalDataSource.getEpoFile()
        if (epoFile.exists()) {
            epoFile.asSuccess()
        } else {
            EPOFileNotFound.toFailure()
        }
    } catch (throwable: Throwable) {
        throwable.toAGPSException().toFailure()
    }
}
