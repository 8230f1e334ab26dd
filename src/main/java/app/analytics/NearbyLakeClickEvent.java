/*
 * Analytics event for a click on a nearby-lake item, carrying one water id under the
 * "select_content" event name. getParams builds a two-entry bundle with the id and a fixed item
 * tag. Equality and hashing depend only on waterId.
 */
package app.analytics;

import analytics.AnalyticsEvent;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

public final class NearbyLakeClickEvent implements AnalyticsEvent {
    public final long waterId;

    public NearbyLakeClickEvent(long waterId) {
        this.waterId = waterId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NearbyLakeClickEvent)) {
            return false;
        }
        NearbyLakeClickEvent nearbyLakeClickEvent = (NearbyLakeClickEvent) obj;
        return this.waterId == nearbyLakeClickEvent.waterId;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        // The water id is boxed to Long so that bundleOf stores it as a long value next to the
        // constant item_id tag.
        return BundleKt.bundleOf(TuplesKt.to("water_id", Long.valueOf(this.waterId)), TuplesKt.to("item_id", "b_0043_lake"));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.waterId);
    }

    @Override
    public String toString() {
        return "NearbyLakeClick(waterId=" + this.waterId + ")";
    }
}
