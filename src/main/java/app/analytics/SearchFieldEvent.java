/*
 * Stateless analytics event for the search field, meant to be used through the single INSTANCE;
 * its bundle carries only a fixed item tag.
 */
package app.analytics;

import analytics.AnalyticsEvent;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

public final class SearchFieldEvent implements AnalyticsEvent {
    public static final SearchFieldEvent INSTANCE = new SearchFieldEvent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SearchFieldEvent;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        return BundleKt.bundleOf(TuplesKt.to("item_id", "i_0001_search"));
    }

    @Override
    public int hashCode() {
        // The hash is constant because equals treats every SearchFieldEvent as equal to every
        // other, so all of them must share one hash.
        return -2035050858;
    }

    @Override
    public String toString() {
        return "SearchField";
    }
}
