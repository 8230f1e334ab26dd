/*
 * Suspend-style contract with a single verify call that takes only a Continuation.
 */
package subscription;

import kotlin.coroutines.Continuation;

public interface TransactionVerifier {
    Object verify(Continuation continuation);
}
