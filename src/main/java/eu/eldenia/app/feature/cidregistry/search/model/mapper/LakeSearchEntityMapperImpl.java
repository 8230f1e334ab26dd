/*
 * Turns a saved lake search entity into a History row. It copies the box and center from the
 * entity, and it asks DistanceCalculator for a distance text from the center to the given
 * location.
 */
package eu.eldenia.app.feature.cidregistry.search.model.mapper;

import android.location.Location;


import eu.eldenia.app.feature.cidregistry.search.model.LakeSearchHistoryEntity;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;
import eu.eldenia.app.feature.cidregistry.search.utils.DistanceCalculator;

public final class LakeSearchEntityMapperImpl implements LakeSearchEntityMapper {
    private final DistanceCalculator distanceCalculator;

    public LakeSearchEntityMapperImpl(DistanceCalculator distanceCalculator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(distanceCalculator, "distanceCalculator");
        this.distanceCalculator = distanceCalculator;
    }

    @Override
    public final WaterArea.History map(LakeSearchHistoryEntity lakeSearchHistoryEntity, Location location) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lakeSearchHistoryEntity, "entity");
        double minX = lakeSearchHistoryEntity.getMinX();
        double minY = lakeSearchHistoryEntity.getMinY();
        double maxX = lakeSearchHistoryEntity.getMaxX();
        double maxY = lakeSearchHistoryEntity.getMaxY();
        // The location is passed straight through; how a missing location is handled is up to the
        // calculator.
        String calculateDistance = this.distanceCalculator.calculateDistance(lakeSearchHistoryEntity.getCenterLatitude(), lakeSearchHistoryEntity.getCenterLongitude(), location);
        String title = lakeSearchHistoryEntity.getTitle();
        String region = lakeSearchHistoryEntity.getRegion();
        double centerLatitude = lakeSearchHistoryEntity.getCenterLatitude();
        double centerLongitude = lakeSearchHistoryEntity.getCenterLongitude();
        String regionWithDistance = null;
        // Region comes first. Region "North" with distance "3 km" gives "North   ·   3 km". If
        // only one of the two is present, that one is used alone, and if neither is present the
        // value stays null.
        if (calculateDistance == null || region == null) {
            if (calculateDistance != null) {
                regionWithDistance = calculateDistance;
            } else if (region != null) {
                regionWithDistance = region;
            }
        } else {
            regionWithDistance = region + "   ·   " + calculateDistance;
        }
        return new WaterArea.History(title, regionWithDistance, region, maxX, maxY, minX, minY, centerLatitude, centerLongitude);
    }
}
