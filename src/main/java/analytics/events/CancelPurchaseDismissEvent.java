/*
 * Describes one fixed analytics event under the shared name "cancel_dismiss", whose parameters
 * mark a monthly purchase cancellation.
 */
package analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;

import kotlin.TuplesKt;

public final class CancelPurchaseDismissEvent implements AnalyticsEvent {
    public static final CancelPurchaseDismissEvent INSTANCE = new CancelPurchaseDismissEvent();

    @Override
    public String getName() {
        return "cancel_dismiss";
    }

    @Override
    public Bundle getParams() {
        // Builds a new Bundle on each call from the same two fixed key/value pairs.
        return BundleKt.bundleOf(
            TuplesKt.to("content_type", "purchase_cancel"),
            TuplesKt.to("item_id", "e_0001_monthly_purchase_cancel")
        );
    }
}
