/*
 * Describes one fixed "cancel_dismiss" analytics event for dismissing the premium list.
 */
package analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;

import kotlin.TuplesKt;

public final class PremiumListDismissEvent implements AnalyticsEvent {
    public static final PremiumListDismissEvent INSTANCE = new PremiumListDismissEvent();

    @Override
    public String getName() {
        return "cancel_dismiss";
    }

    @Override
    public Bundle getParams() {
        // Unlike the cancel events sharing this name, the bundle has no content_type key.
        return BundleKt.bundleOf(TuplesKt.to("item_id", "e_0003_premium_list_dismiss"));
    }
}
