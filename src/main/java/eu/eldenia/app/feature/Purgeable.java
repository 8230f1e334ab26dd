/*
 * Declares one suspending purge call that completes through the passed Kotlin Continuation with
 * Unit.
 */
package eu.eldenia.app.feature;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Purgeable {

  Object purge(Continuation<? super Unit> continuation);
}
