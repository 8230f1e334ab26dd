package eu.eldenia.app.feature.agps.data.datasource

import java.io.File
import java.io.InputStream

/**
 * Local data source for managing AGPS-related files.
 */
interface AGPSLocalDataSource {

    /**
     * Saves the given input stream to the local file.
     *
     * @param inputStream The input stream containing the new EPO file data that will be
     * saved to the local file system.
     *
     * @return The saved [File] object representing the saved EPO file.
     */
    fun saveEpoFile(inputStream: InputStream): File

    /**
     * Retrieves the local EPO file.
     *
     * @return The [File] object representing the EPO file on the local file system.
     */
    fun getEpoFile(): File
}
