/*
 * Java form of a no-argument Kotlin suspend function returning Object.
 */
package app.auth2;

import kotlin.coroutines.Continuation;

public interface Applier2 {

  Object invoke(Continuation continuation);
}
