/*
 * Suspending call that yields a list of CouchbaseMark as a snapshot, delivered through the
 * Continuation.
 */
package persistence.marks;

import deeper.persistence.couchbase.data.entity.CouchbaseMark;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MarkSnapshotSource {
   Object takeSnapshot(Continuation<? super List<CouchbaseMark>> continuation);
}
