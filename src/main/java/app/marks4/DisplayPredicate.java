/*
 * Declares one suspending check, shouldDisplay, answered through a Continuation.
 */
package app.marks4;

import kotlin.coroutines.Continuation;

public interface DisplayPredicate {

    Object shouldDisplay(Continuation continuation);
}
