/*
 * A single suspending purge; it takes a Continuation and returns a result or a suspension marker.
 */
package maintenance;

import kotlin.coroutines.Continuation;

public interface CacheCleaner {
    Object purge(Continuation continuation);
}
