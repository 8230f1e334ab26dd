/*
 * Single suspending operation; its Object return carries either the result or Kotlin's suspension
 * marker.
 */
package persistence.marks;

import kotlin.coroutines.Continuation;

public interface MarkQuery {
   Object execute(Continuation continuation);
}
