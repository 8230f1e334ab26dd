/*
 * Builds FilterViewModel instances for dependency injection. The four providers are stored at
 * construction and are not called until get(), which pulls one value from each and passes them, in
 * order, to newInstance. newInstance calls the FilterViewModel constructor directly, so a caller
 * that already holds the four dependencies can build the view model without any providers.
 */
package app.fishing.filter;

import app.factory.main.GetMarkFilterSettings;
import app.factory.main.SetMarkFilter;
import app.factory.main.GetMarkFilter;
import app.settings.source.Analytics;

public final class ServiceFactory implements dagger.internal.Factory<FilterViewModel> {
    /**
     * The provider fields are raw-typed, so the compiler never checks what they yield; the only
     * check is the cast in get().
     */
    public final javax.inject.Provider getMarkFilterSettingsProvider;

    public final javax.inject.Provider getMarkFilterProvider;

    public final javax.inject.Provider setMarkFilterProvider;

    public final javax.inject.Provider appSettingsProvider;

    public ServiceFactory(javax.inject.Provider getMarkFilterSettingsProvider, javax.inject.Provider getMarkFilterProvider, javax.inject.Provider setMarkFilterProvider,
            javax.inject.Provider appSettingsProvider) {
        this.getMarkFilterSettingsProvider = getMarkFilterSettingsProvider;
        this.getMarkFilterProvider = getMarkFilterProvider;
        this.setMarkFilterProvider = setMarkFilterProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    /**
     * Static twin of the constructor: it stores the providers without resolving any of them, so
     * each one is first resolved inside get().
     */
    public static ServiceFactory create(javax.inject.Provider getMarkFilterSettingsProvider, javax.inject.Provider getMarkFilterProvider,
            javax.inject.Provider setMarkFilterProvider, javax.inject.Provider appSettingsProvider) {
        return new ServiceFactory(getMarkFilterSettingsProvider, getMarkFilterProvider, setMarkFilterProvider, appSettingsProvider);
    }

    /**
     * Returns a new view model on every call, so nothing is cached or shared between calls.
     */
    public static FilterViewModel newInstance(GetMarkFilterSettings getMarkFilterSettings, GetMarkFilter getMarkFilter,
            SetMarkFilter setMarkFilter, Analytics appSettings) {
        return new FilterViewModel(getMarkFilterSettings, getMarkFilter, setMarkFilter, appSettings);
    }

    @Override
    public FilterViewModel get() {
        // Each provider's value is cast to its constructor parameter type, and the argument order
        // must match the constructor. A provider bound to the wrong type fails here with
        // ClassCastException. appSettingsProvider supplies the Analytics argument.
        return newInstance((GetMarkFilterSettings) getMarkFilterSettingsProvider.get(), (GetMarkFilter) getMarkFilterProvider.get(), (SetMarkFilter) setMarkFilterProvider.get(), (Analytics) appSettingsProvider.get());
    }
}
