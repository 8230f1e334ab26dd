package camera.api;

import java.io.File;

/**
 * Passed to PictureWriter.saveAsync and called once per save.
 */
public interface FileSavedCallback {

    /**
     * Called when a file save operation is completed.
     * @param file the file that was saved, or null if it could not be written
     */
    void onFileSaved(File file);

}
