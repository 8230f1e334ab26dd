/*
 * A traversal that yields an Element's neighbors from Iterables.ofElement, passing along the
 * enabled flag fixed at construction.
 */
package iterables;

import tree.Element;

import traversal.Traversals;

public class FlaggedIterableProvider implements Traversals.Traversal {
    public final boolean enabled;

    public FlaggedIterableProvider(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // traversal.Traversals.Traversal
    public Iterable neighbors(Object obj) {
        return Iterables.ofElement(enabled, (Element) obj);
    }
}
