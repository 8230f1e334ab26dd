package eu.eldenia.app.feature.agps.data.datasource

import eu.eldenia.app.feature.agps.data.api.AGPSApi
import eu.eldenia.app.feature.agps.data.error.AGPSException
import java.io.InputStream

/**
 * Implementation of the [AGPSRemoteDataSource] that interacts with the remote API to perform
 * network operations related to AGPS (Assisted GPS) data.
 *
 * @property api The API for network requests.
 */
internal class AGPSRemoteDataSourceImpl(
    private val api: AGPSApi,
) : AGPSRemoteDataSource {

    override suspend fun downloadEPOFile(): InputStream {
        // The relative path is resolved against the Retrofit base URL.
        return api.getEpoFile(EPO_FILE_URL_PATH).run {
            if (isSuccessful) {
                // The caller owns the returned stream and must close it.
                body()?.byteStream() ?: throw AGPSException.EmptyByteStream
            } else {
                // Any non-2xx status ends up here.
                throw AGPSException.FailedToDownloadEPOFile
            }
        }
    }
}
