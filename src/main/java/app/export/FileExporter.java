package app.export;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public interface FileExporter {
    Uri createUri(String directory, String fileName);
    boolean exists(String directory, String fileName);
    /**
     * Throws IOException when the stream cannot be opened; the caller owns the returned stream and
     * must close it.
     */
    OutputStream openOutputStream(String directory, String fileName) throws IOException;
    /**
     * Removes the file, so that exists no longer finds it; a missing file is no error.
     */
    void delete(String directory, String fileName);
}
