/*
 * One suspending action: invoke takes a Continuation and returns Object.
 */
package app.request;

import kotlin.coroutines.Continuation;

public interface RequestAction {
    Object invoke(Continuation continuation);
}
