/*
 * Declares one operation that takes a Kotlin coroutine Continuation and returns an untyped Object
 * result.
 */
package app.action;

import kotlin.coroutines.Continuation;

public interface Action {

  Object execute(Continuation continuation);
}
