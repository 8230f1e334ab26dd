/*
 * Immutable wrapper around a single float depth, with equality, hashing and text all derived from
 * that one value.
 */
package app.depth;

public final class EvaluatedDepth {
    public EvaluatedDepth(float depth) {
        this.depth = depth;
    }

    public float getDepth() {
        return depth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EvaluatedDepth)) {
            return false;
        }
        EvaluatedDepth other = (EvaluatedDepth) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(depth, other.depth) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(depth);
    }

    @Override
    public String toString() {
        return "EvaluatedDepth(value=" + depth + ")";
    }

    public final float depth;
}
