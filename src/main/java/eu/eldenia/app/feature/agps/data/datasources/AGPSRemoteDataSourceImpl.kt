/*
 * Downloads the MTK30.EPO file through AGPSApi and returns its response body as a stream. A
 * non-successful response throws FailedToDownloadEPOFile, and a successful one with no body throws
 * EmptyByteStream.
 */
package eu.eldenia.app.feature.agps.data.datasources

import eu.eldenia.app.feature.agps.data.api.AGPSApi
import eu.eldenia.app.feature.agps.data.error.AGPSException
import java.io.InputStream

class AGPSRemoteDataSourceImpl(
    private val api: AGPSApi,
) : AGPSRemoteDataSource {

    @Throws(AGPSException.EmptyByteStream::class, AGPSException.FailedToDownloadEPOFile::class)
    override suspend fun downloadEPOFile(): InputStream {
        val result = api.getEpoFile(
            fileName = "MTK30.EPO",
        )

        if (result.isSuccessful.not()) {
            throw AGPSException.FailedToDownloadEPOFile
        }

        return result.body()?.byteStream() ?: throw AGPSException.EmptyByteStream
    }
}
