/*
 * A no-argument function whose invoke returns a new empty MapPosVector. BathymetryBuilder hands
 * its single INSTANCE to LazyKt.lazy so the point buffer is created on first access.
 */
package eu.eldenia.data.map.bathimetry;

import com.rallevia.core.MapPosVector;

final class BathymetryBuilder$PointsInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    static final BathymetryBuilder$PointsInit INSTANCE;

    @Override
    public Object invoke() {
        return create();
    }

    public final MapPosVector create() {
        return new MapPosVector();
    }

    BathymetryBuilder$PointsInit() {
        super(0);
    }

    static {
        INSTANCE = new BathymetryBuilder$PointsInit();
    }
}
