package eu.eldenia.app.feature.agps.data.datasource

import java.io.InputStream

/**
 * Remote data source for managing AGPS-related network operations.
 */
interface AGPSRemoteDataSource {
    /**
     * Downloads the EPO (Extended Periodic Ephemeris) file from a remote service.
     *
     * @return input stream from downloaded EPO file.
     */
    suspend fun downloadEPOFile(): InputStream

}
