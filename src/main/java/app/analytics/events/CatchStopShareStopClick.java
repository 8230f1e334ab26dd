/*
 * Models a stateless "select_content" analytics event for a dialog option with item id
 * "b_0013_catch_stop_share_stop", reachable through the shared INSTANCE.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class CatchStopShareStopClick implements AnalyticsEvent {

    public static final CatchStopShareStopClick INSTANCE = new CatchStopShareStopClick();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof CatchStopShareStopClick;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        // bundleOf builds a new Bundle on every call, so a caller that changes the returned
        // parameters does not affect what later calls return.
        return BundleKt.bundleOf(TuplesKt.to("content_type", "dialog_option"),
                TuplesKt.to("item_id", "b_0013_catch_stop_share_stop"));
    }

    @Override
    public int hashCode() {
        return 1685560442;
    }

    @Override
    public String toString() {
        return "StopClick";
    }
}
