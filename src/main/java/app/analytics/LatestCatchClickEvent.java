/*
 * Analytics event for a click on a latest-catch item. It carries one catch id and reports under
 * the "select_content" name, which the other two events in this package also use. Equality and
 * hashing look only at catchId, so two events for the same catch compare equal.
 */
package app.analytics;

import analytics.AnalyticsEvent;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

public final class LatestCatchClickEvent implements AnalyticsEvent {
    public final long catchId;

    public LatestCatchClickEvent(long catchId) {
        this.catchId = catchId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatestCatchClickEvent)) {
            return false;
        }
        LatestCatchClickEvent latestCatchClickEvent = (LatestCatchClickEvent) obj;
        return this.catchId == latestCatchClickEvent.catchId;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        // The bundle holds two entries: catch_id as a boxed long, and a fixed item_id tag that
        // marks the item as a catch.
        return BundleKt.bundleOf(TuplesKt.to("catch_id", Long.valueOf(this.catchId)), TuplesKt.to("item_id", "b_0044_catch"));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.catchId);
    }

    @Override
    public String toString() {
        return "LatestCatchClick(catchId=" + this.catchId + ")";
    }
}
