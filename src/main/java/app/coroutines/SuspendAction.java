/*
 * Single-method callback that receives a Kotlin Continuation and returns an untyped Object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public interface SuspendAction {

	Object execute(Continuation continuation);

}
