package app.auth5;

import app.agreement4.AgreementDao;

/**
 * Despite the class name, this builds an AgreementsCache over the AgreementDao, a new one on every
 * get call.
 */
public final class AgreementApiFactory implements w7.d_2<AgreementsCache> {
    public final qp.a_2<AgreementDao> daoProvider;

    public AgreementApiFactory(qp.a_2<AgreementDao> provider) {
        this.daoProvider = provider;
    }

    public static AgreementApiFactory create(qp.a_2<AgreementDao> provider) {
        return new AgreementApiFactory(provider);
    }

    public static AgreementsCache newInstance(AgreementDao agreementDao) {
        return new AgreementsCache(agreementDao);
    }

    @Override // qp.a_2
    public AgreementsCache get() {
        return newInstance((AgreementDao) this.daoProvider.get());
    }
}
