/*
 * Treats two PrireTia elements as close enough to cluster when distanceTo between them is at most
 * 4.
 */
package eu.eldenia.app.feature.icefishing.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.modules.datasession.cluster.PrireTia;

/**
 * Predicate helping in deciding whether two ice holes are similar enough to be clustered together
 */
public final class PrireTiaDistancePredicateImpl implements PrireTiaDistancePredicate {

    private static final long MAX_DISTANCE_IN_METERS = 4;
    public static final PrireTiaDistancePredicateImpl.Companion Companion = new PrireTiaDistancePredicateImpl.Companion((DefaultConstructorMarker)null);

    @Override
    public boolean apply(PrireTia a, PrireTia b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Inclusive bound: a distance of exactly 4.0 matches and 4.01 does not; distanceTo is
        // called on the first argument, which the cluster manager passes as a cluster.
        return a.distanceTo(b) <= (double)4;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
