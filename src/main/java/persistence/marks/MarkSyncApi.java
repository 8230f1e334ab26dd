/*
 * Suspending bait fetches for a given language: root baits, all baits, one bait by code, and the
 * children of a bait by numeric id. Each is declared to throw any Exception.
 */
package persistence.marks;

import kotlin.coroutines.Continuation;

public interface MarkSyncApi {
   Object fetchRootBaits(String language, Continuation continuation) throws Exception;

   Object fetchBaits(String language, Continuation continuation) throws Exception;

   Object fetchBaitByCode(String code, String language, Continuation continuation) throws Exception;

   Object fetchChildBaits(int id, String language, Continuation continuation) throws Exception;
}
