package persistence.marks;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style load with no arguments; the result comes back as an untyped Object.
 */
public interface MarkLoader {
   Object load(Continuation continuation);
}
