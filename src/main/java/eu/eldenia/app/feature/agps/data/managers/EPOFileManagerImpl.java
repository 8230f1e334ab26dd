/*
 * Keeps the EPO file in an EPO_FILES folder under the app's files directory. saveEPOFile writes a
 * stream straight over that file. refreshEPOFile first copies the old file to a backup, then
 * writes the new one, then runs cleanup to keep the new file or put the backup back. Every method
 * works on rootDir, which the constructor creates once.
 */
package eu.eldenia.app.feature.agps.data.managers;

import android.content.Context;

import timber.log.Timber;

import eu.eldenia.app.modules.onboarding.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;

public final class EPOFileManagerImpl implements EPOFileManager {
  private final Context context;
  private final File rootDir;

  /**
   * Path used for writing; unlike getEPOFile, it resolves against rootDir without
   * PathUtils.normalize.
   */
  private final File getEpoFile() {
    return FilesKt.resolve(this.rootDir, "MTK30.EPO");
  }

  private final File getBackupEPOFile() {
    return FilesKt.resolve(this.rootDir, "BACKUP_MTK30.EPO");
  }

  @Override
  public File getEPOFile() {
    // The returned File is built from the normalized path string, while saving writes through
    // getEpoFile, which skips that step.
    String path = this.rootDir.getPath();
    return FilesKt.resolve(PathUtils.normalize(path), "MTK30.EPO");
  }

  @Override
  public File saveEPOFile(InputStream inputStream) throws IOException {
    // Overwrites any existing file; saveToFile closes the stream whether the copy succeeds or
    // throws.
    this.saveToFile(inputStream, this.getEpoFile());
    return this.getEpoFile();
  }

  @Override
  public boolean refreshEPOFile(File originalFile, InputStream newInputStream) {
    boolean success = false;
    boolean backedUp = false;

    try {
      // The backup is made first, with overwrite on, so a stale backup from an earlier run is
      // replaced; if this copy throws, nothing has been deleted yet.
      FilesKt.copyTo(originalFile, this.getBackupEPOFile(), true, 8192);
      backedUp = true;
      originalFile.delete();
      this.saveToFile(newInputStream, this.getEpoFile());
      success = true;
    } catch (Exception exception) {
      // The error is logged at debug level and not rethrown; the caller only sees false.
      Timber.d(exception);
      if (backedUp) {
        // A partly written new file must not be kept over the backup.
        this.getEpoFile().delete();
      }
    } finally {
      // Runs after both success and failure, so the backup is dealt with before every return.
      this.cleanup();
    }

    return success;
  }

  // Keeps a usable EPO file: drops the backup when the new file is fine, restores it otherwise.
  private final void cleanup() {
    try {
      // With no backup present there is no refresh to settle, so an existing file is left
      // untouched.
      if (this.getEpoFile().exists() && !this.getBackupEPOFile().exists()) {
        return;
      }
      // Example: a new file of 5000 bytes alongside a backup means the write worked, so only the
      // backup is dropped.
      if (this.getEpoFile().exists() && this.getBackupEPOFile().exists() && this.getEpoFile().length() > 0L) {
        this.getBackupEPOFile().delete();
      } else if (this.getBackupEPOFile().exists() && this.getBackupEPOFile().length() > 0L && !this.getEpoFile().exists()
          || this.getEpoFile().length() == 0L) {
        // Reached when the main file has zero length (File.length also returns 0 for a missing
        // file), or is missing while the backup has data; the backup is copied back with overwrite
        // on and then removed.
        FilesKt.copyTo(this.getBackupEPOFile(), this.getEpoFile(), true, 8192);
        this.getBackupEPOFile().delete();
      } else {
        this.getEpoFile().delete();
        this.getBackupEPOFile().delete();
      }
    } catch (Exception exception) {
      // Cleanup errors are only logged, so refreshEPOFile still returns its own result.
      Timber.d(exception);
    }
  }

  /**
   * Copies in 8192-byte chunks and returns the number of bytes written; try-with-resources closes
   * both the given stream and the output, so callers cannot reuse the stream afterwards.
   */
  private final long saveToFile(InputStream stream, File target) throws IOException {
    try (InputStream input = stream;
         FileOutputStream output = new FileOutputStream(target)) {
      return ByteStreamsKt.copyTo(input, output, 8192);
    }
  }

  public EPOFileManagerImpl(Context context) {
    super();
    this.context = context;
    // The folder is made at construction; the result of mkdirs is ignored, and an existing folder
    // is kept as it is.
    File file = new File(this.context.getFilesDir(), "EPO_FILES");
    file.mkdirs();
    this.rootDir = file;
  }
}
