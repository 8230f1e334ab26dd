/*
 * Answers each header title by looking up one string resource per section through the held
 * Context.
 */
package eu.eldenia.app.feature.cidregistry.search.utils;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.fishdeeper.R;

public final class LakeSearchHeaderTitleProviderImpl implements LakeSearchHeaderTitleProvider {
    /**
     * Used only for resource lookups; each getter resolves its string again on every call instead
     * of caching it, so the result follows the Context's current resources.
     */
    private final Context context;

    public LakeSearchHeaderTitleProviderImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public String getWaterTitle() {
        String string = context.getString(R.string.bathymetry_search_title_waters);
        // Kotlin non-null check on the platform call's result: a null throws here instead of
        // reaching callers that treat the title as non-null.
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…etry_search_title_waters)");
        return string;
    }

    @Override
    public String getAreaTitle() {
        String string = context.getString(R.string.bathymetry_search_title_areas);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…metry_search_title_areas)");
        return string;
    }

    @Override
    public String getHistoryTitle() {
        String string = context.getString(R.string.bathymetry_search_title_recent);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…etry_search_title_recent)");
        return string;
    }

    @Override
    public String getNothingFoundTitle() {
        String string = context.getString(R.string.bathymetry_search_title_nothing_found);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…arch_title_nothing_found)");
        return string;
    }
}
