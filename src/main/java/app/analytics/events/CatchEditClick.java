/*
 * Describes the fixed "select_content" analytics event for a dialog option with item id
 * "b_0010_catch_edit", published through INSTANCE. With no fields, every instance yields an
 * identical name and parameters.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class CatchEditClick implements AnalyticsEvent {

    public static final CatchEditClick INSTANCE = new CatchEditClick();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof CatchEditClick;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        return BundleKt.bundleOf(TuplesKt.to("content_type", "dialog_option"),
                TuplesKt.to("item_id", "b_0010_catch_edit"));
    }

    @Override
    public int hashCode() {
        return -1555275959;
    }

    @Override
    public String toString() {
        // Returns "EditClick", the same text ProfileDetailsEditClick returns, so only equals and
        // the item id in getParams tell these two events apart.
        return "EditClick";
    }
}
