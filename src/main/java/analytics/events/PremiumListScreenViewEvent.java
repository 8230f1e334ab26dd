/*
 * Describes one fixed manual screen view analytics event for the premium list screen.
 */
package analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;

import kotlin.TuplesKt;

public final class PremiumListScreenViewEvent implements AnalyticsEvent {
    public static final PremiumListScreenViewEvent INSTANCE = new PremiumListScreenViewEvent();

    @Override
    public String getName() {
        return "manual_screen_view";
    }

    @Override
    public Bundle getParams() {
        // Only item_id is sent; no content_type key is added.
        return BundleKt.bundleOf(TuplesKt.to("item_id", "s_0002_premium_list"));
    }
}
