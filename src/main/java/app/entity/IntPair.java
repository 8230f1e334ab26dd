/*
 * Holds two boxed Integer values, either of which may be null, with plain getters.
 */
package app.entity;

public final class IntPair {
    public final Integer first;
    public final Integer second;

    public IntPair(Integer first, Integer second) {
        this.first = first;
        this.second = second;
    }

    public final Integer getSecond() {
        return this.second;
    }

    public final Integer getFirst() {
        return this.first;
    }


}
