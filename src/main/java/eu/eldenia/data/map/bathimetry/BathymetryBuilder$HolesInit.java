/*
 * A no-argument function whose invoke returns a new empty MapPosVectorVector. BathymetryBuilder
 * hands its single INSTANCE to LazyKt.lazy so the holes list is created on first access.
 */
package eu.eldenia.data.map.bathimetry;

import com.rallevia.core.MapPosVectorVector;

final class BathymetryBuilder$HolesInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    static final BathymetryBuilder$HolesInit INSTANCE;

    @Override
    public Object invoke() {
        return create();
    }

    public final MapPosVectorVector create() {
        return new MapPosVectorVector();
    }

    BathymetryBuilder$HolesInit() {
        super(0);
    }

    static {
        INSTANCE = new BathymetryBuilder$HolesInit();
    }
}
