/*
 * Describes a fixed analytics event, "select_content" with content type "dialog_option" and item
 * id "b_0003_profile_details_edit", shared through INSTANCE.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class ProfileDetailsEditClick implements AnalyticsEvent {

    public static final ProfileDetailsEditClick INSTANCE = new ProfileDetailsEditClick();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any object of this final type is equal to this one, because the class carries no state
        // that could differ between instances.
        return o instanceof ProfileDetailsEditClick;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        return BundleKt.bundleOf(TuplesKt.to("content_type", "dialog_option"),
                TuplesKt.to("item_id", "b_0003_profile_details_edit"));
    }

    @Override
    public int hashCode() {
        return 1403828354;
    }

    @Override
    public String toString() {
        return "EditClick";
    }
}
