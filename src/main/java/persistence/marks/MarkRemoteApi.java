/*
 * Suspending remote lookups of fishes, either by position or in full, and of one fish name by id;
 * each takes a language string.
 */
package persistence.marks;

import kotlin.coroutines.Continuation;

public interface MarkRemoteApi {
   Object fetchNearbyFishes(double latitude, double longitude, String language, Continuation continuation);

   Object fetchFishes(String language, Continuation continuation);

   Object fetchFishName(String id, String language, Continuation continuation);
}
