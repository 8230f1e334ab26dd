package persistence.marks;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style, taking no arguments; the result comes back as an untyped Object.
 */
public interface MarkSnapshotSource {
   Object takeSnapshot(Continuation continuation);
}
