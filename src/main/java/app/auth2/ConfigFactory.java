package app.auth2;

import app.agreement2.AgreementApi;

/**
 * Each get() builds a new AgreementsStore around the AgreementApi from dependencyProvider; this
 * factory caches nothing.
 */
public final class ConfigFactory implements w7.d_2 {
    public final qp.a_2 dependencyProvider;

    public ConfigFactory(qp.a_2 dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ConfigFactory create(qp.a_2 dependencyProvider) {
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
