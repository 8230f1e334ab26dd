/*
 * Suspend-style contract: loadProducts takes a Continuation and returns Object.
 */
package subscription;

import kotlin.coroutines.Continuation;

public interface ProductSource {
    Object loadProducts(Continuation continuation);
}
