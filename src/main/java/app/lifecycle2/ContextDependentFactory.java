package app.lifecycle2;

import android.content.Context;

import analytics.AnalyticsSink;

import app.database4.ReplicationManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextDependentFactory implements Factory {
    public final Provider contextProvider;
    public final Provider scanSourceProvider;
    public final Provider settingsProvider;

    /**
     * Argument order here (context, settings, scanSource) differs from field order; create relies
     * on it too.
     */
    public ContextDependentFactory(Provider contextProvider, Provider settingsProvider, Provider scanSourceProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.scanSourceProvider = scanSourceProvider;
    }

    public static ContextDependentFactory create(Provider contextProvider, Provider settingsProvider, Provider scanSourceProvider) {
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
