/*
 * Suspend-style contract that loads content for the given request argument.
 */
package typeregistry;

import kotlin.coroutines.Continuation;

public interface ContentLoader {
    Object loadContent(lo.c contentRequest, Continuation continuation);
}
