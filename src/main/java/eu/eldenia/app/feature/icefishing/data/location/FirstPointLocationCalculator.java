/*
 * Picks the location of the first element, in list order, of a group of PrireTia elements, or the
 * empty location when the list is empty.
 */
package eu.eldenia.app.feature.icefishing.data.location;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.modules.datasession.cluster.PrireTia;
import eu.eldenia.app.modules.datasession.cluster.Location;
import eu.eldenia.app.modules.datasession.cluster.LocationCalculator;

import java.util.List;

public final class FirstPointLocationCalculator implements LocationCalculator {
    @Override
    public Location calculate(List<? extends PrireTia> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");

        if (elements.size() == 0) {
            return Location.Companion.empty();
        }

        // Every element after the first is ignored, so the result depends only on the order the
        // caller gives the list.
        return CollectionsKt.first(elements).getLocation().copy();
    }
}
