/*
 * Represents a fixed analytics event, "select_content" with content type "dialog_option" and item
 * id "b_0006_contest_rules_not_now", exposed as the single shared INSTANCE.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class ContestRulesNotNowClick implements AnalyticsEvent {

    public static final ContestRulesNotNowClick INSTANCE = new ContestRulesNotNowClick();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ContestRulesNotNowClick;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        return BundleKt.bundleOf(TuplesKt.to("content_type", "dialog_option"),
                TuplesKt.to("item_id", "b_0006_contest_rules_not_now"));
    }

    @Override
    public int hashCode() {
        // The constant hash satisfies the equals rule that all instances are equal; it only has to
        // stay the same across instances, not reflect any field.
        return -477122057;
    }

    @Override
    public String toString() {
        return "NotNowClick";
    }
}
