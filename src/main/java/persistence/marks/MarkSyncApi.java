package persistence.marks;

import kotlin.coroutines.Continuation;

/**
 * Every method declares a checked Exception, so Java callers must catch or declare it.
 */
public interface MarkSyncApi {
   Object fetchMarks(String query, Continuation continuation) throws Exception;

   Object fetchMarkDetails(String id, Continuation continuation) throws Exception;

   Object uploadMark(String id, String payload, Continuation continuation) throws Exception;

   Object updateMarkStatus(int status, String id, Continuation continuation) throws Exception;
}
