/*
 * Describes a stateless "select_content" analytics event whose content type is "screen_button",
 * unlike the "dialog_option" events, with item id "b_0008_summer_catch_share".
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class ShareButtonClickEvent implements AnalyticsEvent {

    public static final ShareButtonClickEvent INSTANCE = new ShareButtonClickEvent();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ShareButtonClickEvent;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        // Only the content type separates this from the dialog events; the item id still follows
        // the same "b_" numbered pattern used by the other select_content events.
        return BundleKt.bundleOf(TuplesKt.to("content_type", "screen_button"),
                TuplesKt.to("item_id", "b_0008_summer_catch_share"));
    }

    @Override
    public int hashCode() {
        return -334365972;
    }

    @Override
    public String toString() {
        return "ShareButtonClickEvent";
    }
}
