/*
 * Mutable set base where subclasses must implement add, getSize and iterator. size() is final and
 * forwards to getSize, so the two cannot diverge.
 */
package app.util;

import java.util.AbstractSet;
import java.util.Set;

import markers.MutableSetMarker;

public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, MutableSetMarker {
    @Override
    public abstract boolean add(E e);

    public abstract int getSize();

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return getSize();
    }
}
