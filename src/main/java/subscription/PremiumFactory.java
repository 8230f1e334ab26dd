/*
 * Injection factory for AppSettingsRepository. get() takes an AppSettingsStore from the stored
 * provider and builds a new repository through newInstance on every call.
 */
package subscription;

import app.subscriptions.store.AppSettingsStore;

public final class PremiumFactory implements dagger.internal.Factory<AppSettingsRepository> {
    public final javax.inject.Provider provider;

    public PremiumFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static PremiumFactory create(javax.inject.Provider provider) {
        return new PremiumFactory(provider);
    }

    public static AppSettingsRepository newInstance(AppSettingsStore store) {
        return new AppSettingsRepository(store);
    }

    @Override
    public AppSettingsRepository get() {
        return newInstance((AppSettingsStore) provider.get());
    }
}
