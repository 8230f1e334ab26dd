/*
 * Fixed Compose sizes of 8, 48, 100 and 120 dp, built with Dp.constructor_impl and held as raw
 * floats. Each getter returns its stored value unchanged.
 */
package controlcenter.welmeno;

import androidx.compose.ui.unit.Dp;

public abstract class Dimens {
	public static final float smallPadding = Dp.constructor_impl(8);
	public static final float minTouchSize = Dp.constructor_impl((float) 48);
	public static final float mediumWidth = Dp.constructor_impl((float) 100);
	public static final float largeWidth = Dp.constructor_impl((float) 120);

	public static final float getMinTouchSize() {
		return minTouchSize;
	}

	public static final float getSmallPadding() {
		return smallPadding;
	}

	public static final float getLargeWidth() {
		return largeWidth;
	}

	public static final float getMediumWidth() {
		return mediumWidth;
	}
}
