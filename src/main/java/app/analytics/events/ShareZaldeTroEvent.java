/*
 * Describes a fixed analytics event named "share" rather than "select_content", carrying a content
 * type, a method and an item id, shared through INSTANCE.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class ShareZaldeTroEvent implements AnalyticsEvent {

    public static final ShareZaldeTroEvent INSTANCE = new ShareZaldeTroEvent();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ShareZaldeTroEvent;
    }

    @Override
    public String getName() {
        return "share";
    }

    @Override
    public Bundle getParams() {
        // Three pairs go into a new Bundle: "content_type" and "item_id" are both "catch", and
        // "method" is "summer_campaign", a key no other event here sets.
        return BundleKt.bundleOf(TuplesKt.to("content_type", "catch"), TuplesKt.to("method", "summer_campaign"),
                TuplesKt.to("item_id", "catch"));
    }

    @Override
    public int hashCode() {
        return 221349481;
    }

    @Override
    public String toString() {
        return "ShareZaldeTroEvent";
    }
}
