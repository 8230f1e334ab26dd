/*
 * Models a stateless analytics event with name "select_content", content type "dialog_option" and
 * item id "b_0012_catch_stop_share_cancel", reachable through the shared INSTANCE.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class CatchStopShareCancelClick implements AnalyticsEvent {

    public static final CatchStopShareCancelClick INSTANCE = new CatchStopShareCancelClick();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof matches only this type, and because nothing is stored,
        // any two instances count as equal, including ones made with the implicit public
        // constructor.
        return o instanceof CatchStopShareCancelClick;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        return BundleKt.bundleOf(TuplesKt.to("content_type", "dialog_option"),
                TuplesKt.to("item_id", "b_0012_catch_stop_share_cancel"));
    }

    @Override
    public int hashCode() {
        return -552559614;
    }

    @Override
    public String toString() {
        return "CancelClick";
    }
}
