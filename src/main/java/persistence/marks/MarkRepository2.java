/*
 * Suspending CRUD over CouchbaseMark records keyed by a string id. It can list all marks or get
 * one; save returns the stored mark, while update and delete each report a Boolean through the
 * Continuation.
 */
package persistence.marks;

import deeper.persistence.couchbase.data.entity.CouchbaseMark;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MarkRepository2 {
   Object getAllMarks(Continuation<? super List<CouchbaseMark>> continuation);

   Object getMark(String id, Continuation<? super CouchbaseMark> continuation);

   Object saveMark(String id, CouchbaseMark mark, Continuation<? super CouchbaseMark> continuation);

   Object updateMark(String id, CouchbaseMark mark, Continuation<? super Boolean> continuation);

   Object delete(String id, Continuation<? super Boolean> continuation);
}
