/*
 * A no-argument function whose invoke returns a new empty VectorElementVector. BathymetryBuilder
 * hands its single INSTANCE to LazyKt.lazy so the polygon list is created on first access.
 */
package eu.eldenia.data.map.bathimetry;

import com.rallevia.vectorelements.VectorElementVector;

final class BathymetryBuilder$PolygonsInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    static final BathymetryBuilder$PolygonsInit INSTANCE;

    @Override
    public Object invoke() {
        return create();
    }

    public final VectorElementVector create() {
        return new VectorElementVector();
    }

    BathymetryBuilder$PolygonsInit() {
        super(0);
    }

    static {
        INSTANCE = new BathymetryBuilder$PolygonsInit();
    }
}
