/*
 * Wires AgreementsApi into AgreementRepository for Dagger. create only wraps the provider it is
 * given. get asks that provider for the api on every call and hands the result to newInstance.
 */
package app.auth5;

import eu.eldenia.features.authentication.data.api.AgreementsApi;

/**
 * Builds an AgreementRepository over AgreementsApi; each get call makes a new repository.
 */
public final class AgreementsApiFactory implements dagger.internal.Factory<AgreementRepository> {
    /**
     * Read again on every get, so whether the same AgreementsApi comes back each time depends on
     * this provider alone.
     */
    public final javax.inject.Provider<AgreementsApi> agreementsApiProvider;

    public AgreementsApiFactory(javax.inject.Provider<AgreementsApi> provider) {
        this.agreementsApiProvider = provider;
    }

    public static AgreementsApiFactory create(javax.inject.Provider<AgreementsApi> provider) {
        return new AgreementsApiFactory(provider);
    }

    /**
     * Builds the repository directly from an AgreementsApi, with no provider in between.
     */
    public static AgreementRepository newInstance(AgreementsApi agreementsApi) {
        return new AgreementRepository(agreementsApi);
    }

    @Override // javax.inject.Provider
    public AgreementRepository get() {
        return newInstance(this.agreementsApiProvider.get());
    }
}
