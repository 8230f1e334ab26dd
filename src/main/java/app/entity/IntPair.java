package app.entity;

/**
 * Both values are boxed Integer, so either one may be null.
 */
public final class IntPair {
    public final Integer first;
    public final Integer second;

    public IntPair(Integer num, Integer num2) {
        this.first = num;
        this.second = num2;
    }

    public final Integer getSecond() {
        return this.second;
    }

    public final Integer getFirst() {
        return this.first;
    }


}
