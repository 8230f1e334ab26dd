/*
 * Immutable rectangle defined by min and max X and Y doubles, with value equality and hashing over
 * all four fields.
 */
package app.geo;

public final class Bounds2 {
	public final double maxX;
	public final double maxY;
	public final double minX;
	public final double minY;

	/**
	 * Arguments run min X, min Y, max X, max Y, which differs from the field declaration order.
	 * Nothing checks that min is below max.
	 */
	public Bounds2(double minX, double minY, double maxX, double maxY) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	public final double getMaxX() {
		return this.maxX;
	}

	public final double getMaxY() {
		return this.maxY;
	}

	public final double getMinX() {
		return this.minX;
	}

	public final double getMinY() {
		return this.minY;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Bounds2)) {
			return false;
		}
		Bounds2 bounds = (Bounds2) other;
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
		if (Double.compare(this.minX, bounds.minX) != 0) {
			return false;
		}
		if (Double.compare(this.minY, bounds.minY) != 0) {
			return false;
		}
		if (Double.compare(this.maxX, bounds.maxX) != 0) {
			return false;
		}
		return Double.compare(this.maxY, bounds.maxY) == 0;
	}

	public int hashCode() {
		// Folds the four Double hashes with multiplier 31 in the same field order that equals
		// checks, so equal bounds hash alike.
		return (((((Double.hashCode(this.minX) * 31) + Double.hashCode(this.minY)) * 31) + Double.hashCode(this.maxX)) * 31) + Double.hashCode(this.maxY);
	}

	public String toString() {
		return "Bounds(minX=" + this.minX + ", minY=" + this.minY + ", maxX=" + this.maxX + ", maxY=" + this.maxY + ')';
	}
}
