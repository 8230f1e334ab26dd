/*
 * Supplies an AgreementsStore wrapping the AgreementApi from dependencyProvider, which is resolved
 * only inside get(). Each call builds a new store through provideConfig(), which also accepts a
 * ready AgreementApi.
 */
package app.auth2;

import app.agreement2.AgreementApi;

public final class ConfigFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dependencyProvider;

    public ConfigFactory(javax.inject.Provider dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ConfigFactory create(javax.inject.Provider dependencyProvider) {
        return new ConfigFactory(dependencyProvider);
    }

    public static AgreementsStore provideConfig(AgreementApi instance) {
        return new AgreementsStore(instance);
    }

    @Override
    public AgreementsStore get() {
        return provideConfig((AgreementApi)dependencyProvider.get());
    }
}
