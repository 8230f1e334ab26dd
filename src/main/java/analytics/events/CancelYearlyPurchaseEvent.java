/*
 * Describes one fixed analytics event whose parameters mark a yearly purchase cancellation.
 */
package analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;

import kotlin.TuplesKt;

public final class CancelYearlyPurchaseEvent implements AnalyticsEvent {
    public static final CancelYearlyPurchaseEvent INSTANCE = new CancelYearlyPurchaseEvent();

    @Override
    public String getName() {
        // This name is the same as the monthly cancel and premium list dismiss events, so only the
        // item_id in getParams marks the yearly case.
        return "cancel_dismiss";
    }

    @Override
    public Bundle getParams() {
        return BundleKt.bundleOf(
            TuplesKt.to("content_type", "purchase_cancel"),
            TuplesKt.to("item_id", "e_0002_yearly_purchase_cancel")
        );
    }
}
