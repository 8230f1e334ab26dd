/*
 * Declares a Kotlin suspend check seen from Java, taking a Continuation and returning Object.
 */
package app.display3;

import kotlin.coroutines.Continuation;

public interface DisplayFilter {
    Object shouldDisplay(Continuation continuation);
}
