/*
 * Contract for turning a saved search entity and the user's location into a History row for the
 * list.
 */
package eu.eldenia.app.feature.cidregistry.search.model.mapper;

import android.location.Location;

import eu.eldenia.app.feature.cidregistry.search.model.LakeSearchHistoryEntity;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;

public interface LakeSearchEntityMapper {
    WaterArea.History map(LakeSearchHistoryEntity lakeSearchHistoryEntity, Location location);
}
