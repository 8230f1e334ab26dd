/*
 * Lazy iterator base: a subclass's computeNext either supplies one element through setNext or
 * calls done at the end. hasNext and next drive this through the state field. hasNext computes at
 * most one element ahead and holds it until next takes it. remove is always rejected.
 */
package app.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

public abstract class StateIterator<T> implements Iterator<T>, MappedMarker {
    public Object nextValue;
    public State state = State.NotReady;

    public abstract void computeNext();

    public final void done() {
        this.state = State.Done;
    }

    public final void setNext(T nextValue) {
        this.nextValue = nextValue;
        this.state = State.Ready;
    }

    /**
     * Setting Failed first means a computeNext that calls neither setNext nor done leaves the
     * iterator Failed, so this call returns false and the next hasNext throws
     * IllegalArgumentException.
     */
    public final boolean tryToComputeNext() {
        this.state = State.Failed;
        computeNext();
        return this.state == State.Ready;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        if (!(this.state != State.Failed)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        State state = this.state;
        switch (state) {
            case Done:
                return false;
            case Ready:
                return true;
            default:
                return tryToComputeNext();
        }
    }

    @Override // java.util.Iterator
    public T next() {
        if (hasNext()) {
            // Resetting to NotReady makes the following hasNext call computeNext again. nextValue
            // keeps the old element until it is replaced.
            this.state = State.NotReady;
            T t = (T) this.nextValue;
            return t;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
