package eu.eldenia.app.feature.agps.data.manager

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Manager for saving and retrieving EPO (Extended Periodic Orbit) files.
 */
interface EPOFileManager {
    /**
     * Save the EPO file from the given [InputStream]
     *
     * @param inputStream The [InputStream] containing the EPO data.
     * @return The saved EPO file.
     */
    @Throws(FileNotFoundException::class)
    fun saveEPOFile(inputStream: InputStream): File

    /**
     * Replaces the EPO file saved in the local storage with the given [InputStream].
     *
     * @param originalFile The EPO file that has been downloaded previously.
     * @param newInputStream The input stream of the new downloaded EPO file.
     */
    fun refreshEPOFile(originalFile: File, newInputStream: InputStream): Boolean

    /**
     * Get the EPO file from the local storage.
     *
     * @return The EPO file.
     */
    fun getEPOFile(): File
}
