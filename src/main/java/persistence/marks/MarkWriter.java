/*
 * Suspending write of one CouchbaseMark under a string id, completed through the Continuation.
 */
package persistence.marks;

import deeper.persistence.couchbase.data.entity.CouchbaseMark;

import kotlin.coroutines.Continuation;

public interface MarkWriter {
   Object writeMark(String id, CouchbaseMark mark, Continuation continuation);
}
