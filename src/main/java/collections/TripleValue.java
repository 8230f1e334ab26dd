/*
 * Holds three immutable object references, readable through public fields or getters.
 */
package collections;

public class TripleValue {
    public final Object _1;
    public final Object _2;
    public final Object _3;

    public TripleValue(Object first, Object second, Object third) {
        this._1 = first;
        this._2 = second;
        this._3 = third;
    }

    public Object getSecond() {
        return _2;
    }

    public Object getFirst() {
        return _1;
    }

    public Object getThird() {
        return _3;
    }

    /**
     * Compares only the first and second values and ignores the third. It throws
     * NullPointerException when the first is null; for example, ("a", "a", x) gives true.
     */
    public boolean hasEqualValues() {
        return this.getFirst().equals(this.getSecond());
    }
}
