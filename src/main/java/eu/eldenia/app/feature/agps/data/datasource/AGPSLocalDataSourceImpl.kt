package eu.eldenia.app.feature.agps.data.datasource

import eu.eldenia.app.feature.agps.data.error.AGPSException
import eu.eldenia.app.feature.agps.data.manager.EPOFileManager
import java.io.File
import java.io.InputStream

/**
 * An implementation of the [AGPSLocalDataSource] interface that manages
 * the local storage of AGPS data, specifically the EPO file, using the
 * [EPOFileManager].
 *
 * @param epoFileManager The file manager responsible for saving and retrieving EPO files on
 * the local file system.
 */
internal class AGPSLocalDataSourceImpl(
    private val epoFileManager: EPOFileManager,
) : AGPSLocalDataSource {

    override fun saveEpoFile(inputStream: InputStream): File {
        return try {
            epoFileManager.saveEPOFile(inputStream)
        } catch (e: Exception) {
            // Any failure from the manager, including FileNotFoundException, becomes this single
            // error, and the original cause is dropped.
            throw AGPSException.FailedToSaveEPOFile
        }
    }

    /**
     * This returns the path only; the file may be missing or empty.
     */
    override fun getEpoFile(): File = epoFileManager.getEPOFile()
}
