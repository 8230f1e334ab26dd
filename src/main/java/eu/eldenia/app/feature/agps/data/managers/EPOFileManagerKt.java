/*
 * Gathers the private names of the EPO file, its backup copy and the folder that holds them.
 */
package eu.eldenia.app.feature.agps.data.managers;

public final class EPOFileManagerKt {
  private static final String EPO_FILE_NAME = "MTK30.EPO";
  private static final String EPO_BACKUP_FILE_NAME = "BACKUP_MTK30.EPO";
  private static final String EPO_FILES_DIR = "EPO_FILES";
}
