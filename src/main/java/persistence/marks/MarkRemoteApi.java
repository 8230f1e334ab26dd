package persistence.marks;

import kotlin.coroutines.Continuation;

/**
 * Declares no checked exceptions, unlike MarkSyncApi and MarkRemoteSync.
 */
public interface MarkRemoteApi {
   Object fetchNearbyMarks(double latitude, double longitude, String query, Continuation continuation);

   Object fetchMarkById(String id, Continuation continuation);

   Object uploadMarkFor(String id, String payload, Continuation continuation);
}
