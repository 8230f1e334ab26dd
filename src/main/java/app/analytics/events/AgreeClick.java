/*
 * Describes one fixed analytics event, a "select_content" event for a dialog option with item id
 * "b_0005_contest_rules_agree", shared through INSTANCE. The class holds no fields, so every
 * instance reports the same name and parameters.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class AgreeClick implements AnalyticsEvent {

    public static final AgreeClick INSTANCE = new AgreeClick();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof AgreeClick;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        return BundleKt.bundleOf(TuplesKt.to("content_type", "dialog_option"),
                TuplesKt.to("item_id", "b_0005_contest_rules_agree"));
    }

    @Override
    public int hashCode() {
        // A fixed constant is enough here because equals treats every instance of this final class
        // as equal, so equal objects always share this hash.
        return 895617610;
    }

    @Override
    public String toString() {
        return "AgreeClick";
    }
}
