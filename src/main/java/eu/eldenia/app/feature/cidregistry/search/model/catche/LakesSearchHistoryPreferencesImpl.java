/*
 * Keeps up to five recent lake searches as one JSON array under a single SharedPreferences key,
 * with the newest at the end of the list. add and updatePosition both read through get, change a
 * mutable copy and write the whole list back. get decodes with Gson and returns an empty list when
 * the key is missing or decoding fails.
 */
package eu.eldenia.app.feature.cidregistry.search.model.catche;

import android.content.SharedPreferences;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.b.Gson;


import eu.eldenia.app.feature.cidregistry.search.model.LakeSearchHistoryEntity;
import eu.eldenia.core.extensions.SharedPreferencesExtensions;

import java.util.List;

public final class LakesSearchHistoryPreferencesImpl implements LakesSearchHistoryPreferences {
    public static final Companion Companion = new Companion(null);
    private static final String LAKE_SEARCH_DATA = "lakeSearchHistoryData";
    /**
     * With five entries stored, adding a sixth removes index 0 and appends the new one, so the
     * size stays at five.
     */
    private static final int MAX_SAVED_SIZE = 5;
    private final Gson gson;
    private final SharedPreferences preferences;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LakesSearchHistoryPreferencesImpl(SharedPreferences sharedPreferences) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
        this.preferences = sharedPreferences;
        this.gson = new Gson();
    }

    @Override
    public void add(LakeSearchHistoryEntity lakeSearchHistoryEntity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lakeSearchHistoryEntity, "entity");
        List list = CollectionsKt.toMutableList(get());
        if (list.size() < MAX_SAVED_SIZE) {
            list.add(lakeSearchHistoryEntity);
        } else {
            // drop the oldest entry to keep the history bounded
            list.remove(0);
            list.add(lakeSearchHistoryEntity);
        }
        // Writes the whole list back under the same key that get reads from.
        SharedPreferencesExtensions.putList(this.preferences, LAKE_SEARCH_DATA, list);
    }

    @Override
    public void updatePosition(LakeSearchHistoryEntity lakeSearchHistoryEntity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lakeSearchHistoryEntity, "entity");
        List list = CollectionsKt.toMutableList(get());
        // Relies on LakeSearchHistoryEntity equality; when no match is found nothing is written,
        // so this never adds a new entry.
        int indexOf = list.indexOf(lakeSearchHistoryEntity);
        if (indexOf >= 0) {
            list.remove(indexOf);
            // Re-appending moves the entry to the end, the newest position that add also uses.
            list.add(lakeSearchHistoryEntity);
            SharedPreferencesExtensions.putList(this.preferences, LAKE_SEARCH_DATA, list);
        }
    }

    @Override
    public final List<LakeSearchHistoryEntity> get() {
        try {
            String dataString = this.preferences.getString(LAKE_SEARCH_DATA, null);
            if (dataString == null) {
                return CollectionsKt.emptyList();
            }
            // Malformed JSON makes fromJson throw, and the catch below handles that.
            LakeSearchHistoryEntity[] entities = this.gson.fromJson(dataString, LakeSearchHistoryEntity[].class);
            return ArraysKt.toList(entities);
        } catch (Exception e2) {
            timber.log.Timber.d((Throwable) e2);
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public final void clear() {
        // apply updates the in-memory preferences at once, so a get right after this already sees
        // no data.
        this.preferences.edit().remove(LAKE_SEARCH_DATA).apply();
    }
}
