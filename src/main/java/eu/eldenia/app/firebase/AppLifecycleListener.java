/*
 * Reports the app's foreground and background changes to an AnalyticsTracker. It does this by
 * observing ON_START and ON_STOP on whatever Lifecycle this observer is added to.
 */
package eu.eldenia.app.firebase;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycleListener implements LifecycleObserver {
    private final AnalyticsTracker analytics;

    public AppLifecycleListener(AnalyticsTracker analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        // The cast only widens the singleton's static type to match track's parameter. ON_START
        // and ON_STOP take effect only once this observer is added to a Lifecycle.
        analytics.track((AppLifecycleState) AppLifecycleState.Foreground.INSTANCE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onMoveToBackground() {
        analytics.track((AppLifecycleState) AppLifecycleState.Background.INSTANCE);
    }
}
