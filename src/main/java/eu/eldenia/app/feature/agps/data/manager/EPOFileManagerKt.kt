/*
 * Names for the EPO directory under filesDir, its main file and its backup file.
 */
package eu.eldenia.app.feature.agps.data.manager

internal const val EPO_FILES_DIR = "EPO_FILES"
internal const val EPO_FILE_NAME = "MTK30.EPO"
/**
 * Must differ from EPO_FILE_NAME, since both files share one directory.
 */
internal const val EPO_BACKUP_FILE_NAME = "BACKUP_$EPO_FILE_NAME"
