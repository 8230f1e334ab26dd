/*
 * Contract for turning one server search result, either a water or an area, into a list row, given
 * the search input and the user's location.
 */
package eu.eldenia.app.feature.cidregistry.search.model.mapper;

import android.location.Location;

import eu.eldenia.app.feature.cidregistry.search.model.LakeResponse;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;

public interface WaterAreasMapper {
    WaterArea map(LakeResponse.Area area, String input, Location location);

    WaterArea map(LakeResponse.Water water, String input, Location location);
}
