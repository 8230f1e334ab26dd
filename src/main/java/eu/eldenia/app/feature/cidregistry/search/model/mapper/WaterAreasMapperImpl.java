/*
 * Turns server search results into Water and Area rows. Both methods copy the bounding box and
 * center from the response, and they ask DistanceCalculator for a distance text from that center
 * to the user's location. The water path also joins distance and region into one line and scales
 * coverage, while the area path keeps only the distance.
 */
package eu.eldenia.app.feature.cidregistry.search.model.mapper;

import android.location.Location;
import android.text.SpannableString;

import kotlin.jvm.internal.DefaultConstructorMarker;

import eu.eldenia.app.feature.cidregistry.search.model.LakeResponse;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;
import eu.eldenia.app.feature.cidregistry.search.utils.DistanceCalculator;

public final class WaterAreasMapperImpl implements WaterAreasMapper {
    public static final Companion Companion = new Companion(null);
    /**
     * Divisor for coverage, for example 4567 becomes 45, and any value under 100 becomes 0.
     */
    private static final int DIVISION = 100;
    private final DistanceCalculator distanceCalculator;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public WaterAreasMapperImpl(DistanceCalculator distanceCalculator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(distanceCalculator, "distanceCalculator");
        this.distanceCalculator = distanceCalculator;
    }

    @Override
    public final WaterArea map(LakeResponse.Water water, String input, Location location) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(water, "water");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        LakeResponse.Bounds box = water.getBox();
        double minX = box.getMinX();
        double minY = box.getMinY();
        double maxX = box.getMaxX();
        double maxY = box.getMaxY();
        LakeResponse.Location location2 = water.getLocation();
        String calculateDistance = this.distanceCalculator.calculateDistance(location2.getLatitude(), location2.getLongitude(), location);
        // Replacing null with an empty string keeps the text "null" out of the concatenation
        // below.
        if (calculateDistance == null) {
            calculateDistance = "";
        }
        String regionAndDistance;
        String region = water.getRegion();
        // Distance comes first here, the reverse of the history mapper. "2 km" with region
        // "Lakeland" gives "2 km   ·   Lakeland". With no distance the result starts with the
        // separator, "   ·   Lakeland".
        if (region != null) {
            regionAndDistance = calculateDistance + "   ·   " + region;
        } else {
            regionAndDistance = calculateDistance;
        }
        SpannableString spannableString = new SpannableString(water.getTitle());
        // Region is stored separately and falls back to empty, because the Water constructor
        // rejects a null region.
        String regionOrEmpty = water.getRegion();
        if (regionOrEmpty == null) {
            regionOrEmpty = "";
        }
        // The cast binds before the division, so coverage is truncated to an int and then divided
        // with integer division.
        return new WaterArea.Water(spannableString, regionAndDistance, regionOrEmpty, (int) water.getCoverage() / DIVISION, maxX, maxY, minX, minY, location2.getLatitude(), location2.getLongitude());
    }

    @Override
    public final WaterArea map(LakeResponse.Area area, String input, Location location) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(area, "area");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        LakeResponse.Bounds box = area.getBox();
        double minX = box.getMinX();
        double minY = box.getMinY();
        double maxX = box.getMaxX();
        double maxY = box.getMaxY();
        LakeResponse.Location location2 = area.getLocation();
        String calculateDistance = this.distanceCalculator.calculateDistance(location2.getLatitude(), location2.getLongitude(), location);
        if (calculateDistance == null) {
            calculateDistance = "";
        }
        // An area gets only the distance text, empty when unavailable, and no region line.
        return new WaterArea.Area(new SpannableString(area.getTitle()), calculateDistance, maxX, maxY, minX, minY, location2.getLatitude(), location2.getLongitude());
    }
}
