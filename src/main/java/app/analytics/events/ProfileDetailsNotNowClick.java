/*
 * Describes a fixed analytics event, "select_content" for a dialog option with item id
 * "b_0004_profile_details_not_now", exposed as the shared INSTANCE.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class ProfileDetailsNotNowClick implements AnalyticsEvent {

    public static final ProfileDetailsNotNowClick INSTANCE = new ProfileDetailsNotNowClick();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ProfileDetailsNotNowClick;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        // A fresh Bundle with exactly two string pairs is built on each call: "content_type" set
        // to "dialog_option" and "item_id" set to this event's id.
        return BundleKt.bundleOf(TuplesKt.to("content_type", "dialog_option"),
                TuplesKt.to("item_id", "b_0004_profile_details_not_now"));
    }

    @Override
    public int hashCode() {
        return -228917719;
    }

    @Override
    public String toString() {
        return "NotNowClick";
    }
}
