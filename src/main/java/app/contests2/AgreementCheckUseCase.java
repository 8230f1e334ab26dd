package app.contests2;

import app.async.ContinuationInvocable;
import kotlin.coroutines.Continuation;

/**
 * Adds a single suspending check, isMarkShared, on top of ContinuationInvocable.
 */
public interface AgreementCheckUseCase extends ContinuationInvocable {
    // Suspending call: the result is delivered through the continuation.
    Object isMarkShared(String markId, Continuation continuation);
}
