/*
 * Represents the stateless "select_content" analytics event for a dialog option with item id
 * "b_0002_missing_catch_not_now", shared through INSTANCE.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class MissingCatchNotNowClick implements AnalyticsEvent {

    public static final MissingCatchNotNowClick INSTANCE = new MissingCatchNotNowClick();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof MissingCatchNotNowClick;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        return BundleKt.bundleOf(TuplesKt.to("content_type", "dialog_option"),
                TuplesKt.to("item_id", "b_0002_missing_catch_not_now"));
    }

    @Override
    public int hashCode() {
        return 387761531;
    }

    @Override
    public String toString() {
        // Returns "NotNowClick", the same text as ContestRulesNotNowClick and
        // ProfileDetailsNotNowClick, so the item id in getParams is what distinguishes these
        // events.
        return "NotNowClick";
    }
}
