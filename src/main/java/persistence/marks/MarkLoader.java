/*
 * Suspending load of a list of CouchbaseMark results, delivered through the Continuation.
 */
package persistence.marks;

import deeper.persistence.couchbase.data.entity.CouchbaseMark;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MarkLoader {
   Object load(Continuation<? super List<CouchbaseMark>> continuation);
}
