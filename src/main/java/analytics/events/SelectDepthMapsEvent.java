/*
 * Describes one fixed "select_content" analytics event for the about depth maps button.
 */
package analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;

import kotlin.TuplesKt;

public final class SelectDepthMapsEvent implements AnalyticsEvent {
    public static final SelectDepthMapsEvent INSTANCE = new SelectDepthMapsEvent();

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        // Unlike the other select_content events, no content_type key is added.
        return BundleKt.bundleOf(TuplesKt.to("item_id", "b_0037_about_depth_maps"));
    }
}
