/*
 * Describes a stateless "select_content" analytics event with content type "menu_button" and item
 * id "b_0009_summer_catch", exposed as the shared INSTANCE.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import kotlin.TuplesKt;

public final class SummerCatchMainMenuClickEvent implements AnalyticsEvent {

    public static final SummerCatchMainMenuClickEvent INSTANCE = new SummerCatchMainMenuClickEvent();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof SummerCatchMainMenuClickEvent;
    }

    @Override
    public String getName() {
        return "select_content";
    }

    @Override
    public Bundle getParams() {
        // The content type "menu_button" sets this event apart from the "dialog_option" and
        // "screen_button" ones, while the item id keeps the shared numbered pattern.
        return BundleKt.bundleOf(TuplesKt.to("content_type", "menu_button"),
                TuplesKt.to("item_id", "b_0009_summer_catch"));
    }

    @Override
    public int hashCode() {
        return 1699575135;
    }

    @Override
    public String toString() {
        return "SummerCatchMainMenuClickEvent";
    }
}
