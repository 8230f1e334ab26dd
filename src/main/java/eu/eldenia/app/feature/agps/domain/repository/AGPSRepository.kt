/*
 * Defines how EPO data is obtained: as a combined result, as a local file, or as a downloaded
 * stream.
 */
package eu.eldenia.app.feature.agps.domain.repository

import app.result.Result
import eu.eldenia.app.feature.agps.domain.entity.GetEPOFileResult
import java.io.File
import java.io.InputStream

interface AGPSRepository {
    suspend fun getEPOFile(): Result<GetEPOFileResult>

    fun getLocalEPOFile(): Result<File>

    suspend fun downloadEPOFile(): Result<InputStream>
}
