package persistence.marks;

import kotlin.coroutines.Continuation;

/**
 * Every method declares a checked Exception that callers must handle.
 */
public interface MarkRemoteSync {
   Object removeMark(String id, Continuation continuation) throws Exception;

   Object updateMark(String id, String payload, Continuation continuation) throws Exception;

   Object syncMarks(int count, String id, Continuation continuation) throws Exception;
}
