package app.lifecycle2;

import android.content.Context;

import analytics.AnalyticsSink;

import app.database4.ReplicationManager;

import qp.a_2;

import w7.d_2;

public final class ContextDependentFactory implements d_2 {
    public final a_2 contextProvider;
    public final a_2 scanSourceProvider;
    public final a_2 settingsProvider;

    /**
     * Argument order here (context, settings, scanSource) differs from field order; create relies
     * on it too.
     */
    public ContextDependentFactory(a_2 contextProvider, a_2 settingsProvider, a_2 scanSourceProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.scanSourceProvider = scanSourceProvider;
    }

    public static ContextDependentFactory create(a_2 contextProvider, a_2 settingsProvider, a_2 scanSourceProvider) {
        return new ContextDependentFactory(contextProvider, settingsProvider, scanSourceProvider);
    }

    public static AppLifecycleObserver newInstance(Context context, AnalyticsSink analyticsSink, ReplicationManager replicationManager) {
        return new AppLifecycleObserver(context, analyticsSink, replicationManager);
    }

    @Override
    public AppLifecycleObserver get() {
        // Each call builds a new AppLifecycleObserver. settingsProvider must yield the
        // AnalyticsSink and scanSourceProvider the ReplicationManager, despite their names. A
        // provider returning another type fails the cast at run time.
        return newInstance((Context) this.contextProvider.get(), (AnalyticsSink) this.settingsProvider.get(), (ReplicationManager) this.scanSourceProvider.get());
    }
}
