package persistence.marks;

import deeper.persistence.couchbase.data.entity.CouchbaseMark;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style operations keyed by a string id; both save and update take the full mark.
 */
public interface MarkRepository2 {
   Object getAllMarks(Continuation continuation);

   Object getMark(String id, Continuation continuation);

   Object saveMark(String id, CouchbaseMark mark, Continuation continuation);

   Object updateMark(String id, CouchbaseMark mark, Continuation continuation);

   Object delete(String id, Continuation continuation);
}
