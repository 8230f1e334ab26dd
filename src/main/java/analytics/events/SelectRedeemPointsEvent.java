/*
 * Describes one fixed "select_content" analytics event for the redeem for points button.
 */
package analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;

import kotlin.TuplesKt;

public final class SelectRedeemPointsEvent implements AnalyticsEvent {
    public static final SelectRedeemPointsEvent INSTANCE = new SelectRedeemPointsEvent();

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        // Builds a new Bundle on each call, with content_type set to screen_button.
        return BundleKt.bundleOf(
            TuplesKt.to("content_type", "screen_button"),
            TuplesKt.to("item_id", "b_0036_redeem_for_points")
        );
    }
}
