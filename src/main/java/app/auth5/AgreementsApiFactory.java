package app.auth5;

import eu.eldenia.features.authentication.data.api.AgreementsApi;

/**
 * Builds an AgreementRepository over AgreementsApi. Despite the field name, the provider holds the
 * API, and each get call makes a new repository.
 */
public final class AgreementsApiFactory implements w7.d_2<AgreementRepository> {
    public final qp.a_2<AgreementsApi> providerProvider;

    public AgreementsApiFactory(qp.a_2<AgreementsApi> provider) {
        this.providerProvider = provider;
    }

    public static AgreementsApiFactory create(qp.a_2<AgreementsApi> provider) {
        return new AgreementsApiFactory(provider);
    }

    public static AgreementRepository newInstance(AgreementsApi agreementsApi) {
        return new AgreementRepository(agreementsApi);
    }

    @Override // qp.a_2
    public AgreementRepository get() {
        return newInstance((AgreementsApi) this.providerProvider.get());
    }
}
