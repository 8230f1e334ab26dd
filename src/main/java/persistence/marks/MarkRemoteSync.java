/*
 * Suspending fetches of techniques: all of them, one by id, or by an order number. Each takes a
 * language string and is declared to throw any Exception.
 */
package persistence.marks;

import kotlin.coroutines.Continuation;

public interface MarkRemoteSync {
   Object fetchTechniques(String language, Continuation continuation) throws Exception;

   Object fetchTechnique(String id, String language, Continuation continuation) throws Exception;

   Object fetchTechniquesFrom(int orderNo, String language, Continuation continuation) throws Exception;
}
