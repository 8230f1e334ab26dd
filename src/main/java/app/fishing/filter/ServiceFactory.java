package app.fishing.filter;

import app.factory.main.GetMarkFilterSettings;
import app.factory.main.SetMarkFilter;
import app.factory.main.GetMarkFilter;
import app.settings.source.Analytics;

/**
 * Builds a new FilterViewModel on every get(); nothing is cached, so each call yields a separate
 * instance.
 */
public final class ServiceFactory implements dagger.internal.Factory<FilterViewModel> {
    public final javax.inject.Provider sessionProvider;

    public final javax.inject.Provider userProvider;

    public final javax.inject.Provider storageProvider;

    public final javax.inject.Provider configProvider;

    public ServiceFactory(javax.inject.Provider sessionProvider, javax.inject.Provider userProvider, javax.inject.Provider storageProvider,
            javax.inject.Provider configProvider) {
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }

    public static ServiceFactory create(javax.inject.Provider sessionProvider, javax.inject.Provider userProvider,
            javax.inject.Provider storageProvider, javax.inject.Provider configProvider) {
        return new ServiceFactory(sessionProvider, userProvider, storageProvider, configProvider);
    }

    public static FilterViewModel newInstance(GetMarkFilterSettings sessionProvider, GetMarkFilter userProvider,
            SetMarkFilter storageProvider, Analytics configProvider) {
        return new FilterViewModel(sessionProvider, userProvider, storageProvider, configProvider);
    }

    @Override
    public FilterViewModel get() {
        // Each provider's value is cast to its constructor parameter type, and the argument order
        // must match the constructor. A provider bound to the wrong type fails here with
        // ClassCastException. configProvider supplies the Analytics argument.
        return newInstance((GetMarkFilterSettings) sessionProvider.get(), (GetMarkFilter) userProvider.get(), (SetMarkFilter) storageProvider.get(), (Analytics) configProvider.get());
    }
}
