/*
 * Injection factory for SubscriptionCheckRepository, which needs a VolturnusApi and an
 * ApplicationInfo2. get() resolves both providers in that order and passes the values to
 * newInstance, so every call builds a new repository.
 */
package subscription;

import app.network2.ApplicationInfo2;
import eu.eldenia.features.subscriptions.data.api.volturnus.VolturnusApi;

public final class ProcessorFactory implements dagger.internal.Factory<SubscriptionCheckRepository> {
    /**
     * dataProvider must supply the VolturnusApi and serviceProvider the ApplicationInfo2. If they
     * are swapped at construction, get() throws ClassCastException.
     */
    public final javax.inject.Provider dataProvider;

    public final javax.inject.Provider serviceProvider;

    public ProcessorFactory(javax.inject.Provider dataProvider, javax.inject.Provider serviceProvider) {
        this.dataProvider = dataProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ProcessorFactory create(javax.inject.Provider dataProvider, javax.inject.Provider serviceProvider) {
        return new ProcessorFactory(dataProvider, serviceProvider);
    }

    public static SubscriptionCheckRepository newInstance(VolturnusApi volturnusApi, ApplicationInfo2 applicationInfo) {
        return new SubscriptionCheckRepository(volturnusApi, applicationInfo);
    }

    @Override
    public SubscriptionCheckRepository get() {
        return newInstance((VolturnusApi) dataProvider.get(), (ApplicationInfo2) serviceProvider.get());
    }
}
