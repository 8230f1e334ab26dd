/*
 * Suspend-style contract with two loadUser overloads; the second takes two strings as well as the
 * Continuation.
 */
package subscription;

import kotlin.coroutines.Continuation;

public interface UserSource {
    Object loadUser(Continuation continuation);

    Object loadUser(String first, String second, Continuation continuation);
}
