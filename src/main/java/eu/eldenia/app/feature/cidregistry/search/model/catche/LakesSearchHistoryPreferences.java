/*
 * Contract for a stored list of recent lake searches: append an entry, move an existing one to the
 * newest slot, read them all, or wipe them.
 */
package eu.eldenia.app.feature.cidregistry.search.model.catche;

import eu.eldenia.app.feature.cidregistry.search.model.LakeSearchHistoryEntity;

import java.util.List;

public interface LakesSearchHistoryPreferences {
    void add(LakeSearchHistoryEntity lakeSearchHistoryEntity);

    void clear();

    List<LakeSearchHistoryEntity> get();

    void updatePosition(LakeSearchHistoryEntity lakeSearchHistoryEntity);
}
