/*
 * Holds a private constant that names the EPO file path for the remote source.
 */
package eu.eldenia.app.feature.agps.data.datasources;

public final class AGPSRemoteDataSourceKt {
  private static final String EPO_FILE_URL_PATH = "MTK30.EPO";
}
