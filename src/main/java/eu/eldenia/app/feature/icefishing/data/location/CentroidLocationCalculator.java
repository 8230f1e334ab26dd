/*
 * Computes one location for a group of PrireTia elements as the plain arithmetic mean of their
 * latitudes and longitudes, and returns the empty location when the group has none.
 */
package eu.eldenia.app.feature.icefishing.data.location;

import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.modules.datasession.cluster.PrireTia;
import eu.eldenia.app.modules.datasession.cluster.Location;
import eu.eldenia.app.modules.datasession.cluster.LocationCalculator;

import java.util.List;

public final class CentroidLocationCalculator implements LocationCalculator {
    @Override
    public Location calculate(List<? extends PrireTia> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");

        // The empty check keeps the averages below from dividing by zero, which for doubles would
        // give NaN coordinates.
        if (elements.size() == 0) {
            return Location.Companion.empty();
        }

        return calculateCenterPoint(elements);
    }

    private Location calculateCenterPoint(List<? extends PrireTia> elements) {
        double latSum = 0;
        double lngSum = 0;

        for (PrireTia element : elements) {
            latSum += element.getLocation().getLatitude();
            lngSum += element.getLocation().getLongitude();
        }

        // Example: latitudes 54.0 and 54.2 give 54.1.
        double latMiddle = latSum / elements.size();
        double lngMiddle = lngSum / elements.size();

        return new Location(latMiddle, lngMiddle);
    }
}
