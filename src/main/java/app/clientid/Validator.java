/*
 * Declares one suspending check whose result comes back through a Continuation.
 */
package app.clientid;

import kotlin.coroutines.Continuation;

public interface Validator {
    Object validate(Continuation continuation);
}
