package app.location;

import android.location.Location;

import app.geo.SearchResult;

import eu.eldenia.features.valrovan.data.entity.AreaDTO;
import eu.eldenia.features.valrovan.data.entity.WaterDTO;

/**
 * Creates a SearchResult from lake data and a location.
 */
public interface TrackerFactory {

    /**
     * Water and area inputs each have their own creator, and both take the same id and location.
     */
    SearchResult createForWater(WaterDTO water, String targetId, Location location);

    SearchResult createForArea(AreaDTO area, String targetId, Location location);
}
