/*
 * Collection base where subclasses supply getSize and iterator. size() is final and forwards to
 * getSize, so the two cannot disagree.
 */
package app.util;

import java.util.AbstractCollection;
import java.util.Collection;

import markers.CollectionMarker;

public abstract class CountedCollection<E> extends AbstractCollection<E> implements Collection<E>, CollectionMarker {
    public abstract int getSize();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return getSize();
    }
}
