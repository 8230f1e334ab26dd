package app.lifecycle2;

import android.content.Context;

import analytics.AnalyticsSink;

import app.database4.ReplicationManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextDependentFactory implements Factory {
    public final Provider contextProvider;
    public final Provider replicationManagerProvider;
    public final Provider analyticsProvider;

    /**
     * Argument order here (context, analytics, replicationManager) differs from field order; create
     * relies on it too.
     */
    public ContextDependentFactory(Provider contextProvider, Provider analyticsProvider, Provider replicationManagerProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.replicationManagerProvider = replicationManagerProvider;
    }

    public static ContextDependentFactory create(Provider contextProvider, Provider analyticsProvider, Provider replicationManagerProvider) {
        return new ContextDependentFactory(contextProvider, analyticsProvider, replicationManagerProvider);
    }

    public static AppLifecycleObserver newInstance(Context context, AnalyticsSink analyticsSink, ReplicationManager replicationManager) {
        return new AppLifecycleObserver(context, analyticsSink, replicationManager);
    }

    @Override
    public AppLifecycleObserver get() {
        // Each call builds a new AppLifecycleObserver. analyticsProvider must yield the
        // AnalyticsSink and replicationManagerProvider the ReplicationManager. A provider returning
        // another type fails the cast at run time.
        return newInstance((Context) this.contextProvider.get(), (AnalyticsSink) this.analyticsProvider.get(), (ReplicationManager) this.replicationManagerProvider.get());
    }
}
