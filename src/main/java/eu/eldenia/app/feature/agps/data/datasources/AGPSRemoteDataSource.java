/*
 * Contract for downloading the EPO file as an InputStream. The Continuation argument and Object
 * return are Kotlin's suspend-call form, and failures are either an empty stream or a failed
 * download.
 */
package eu.eldenia.app.feature.agps.data.datasources;

import eu.eldenia.app.feature.agps.data.error.AGPSException;

import java.io.InputStream;

import kotlin.coroutines.Continuation;

public interface AGPSRemoteDataSource {
  Object downloadEPOFile(Continuation<? super InputStream> continuation) throws AGPSException.EmptyByteStream,
      AGPSException.FailedToDownloadEPOFile;
}
