/*
 * Fetches a remote record for a scan as a Kotlin suspend call from Java.
 */
package app.data;

import app.scan.model.Scan;
import kotlin.coroutines.Continuation;

public interface RemoteDataSource {

  Object fetchRecord(Scan record, boolean retryRequest, Continuation continuation);
}
