/*
 * A stateless traversal shared through INSTANCE; it yields a Node's neighbors via
 * Iterables.ofNode, and a non-Node argument fails the cast.
 */
package iterables;

import tree.Node;

import traversal.Traversals;

public class SharedIterableProvider implements Traversals.Traversal {
    public static final SharedIterableProvider INSTANCE;

    static {
        INSTANCE = new SharedIterableProvider();
    }

    @Override // traversal.Traversals.Traversal
    public Iterable neighbors(Object obj) {
        return Iterables.ofNode((Node) obj);
    }
}
