/*
 * Callback that takes a subject and a raw Continuation and returns Object.
 */
package app.contests2;

public interface InvokerHandle {

  Object apply(Object subject, kotlin.coroutines.Continuation continuation);
}
