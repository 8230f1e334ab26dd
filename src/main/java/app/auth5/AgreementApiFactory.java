/*
 * Builds an AgreementsCache from an AgreementDao for Dagger. get pulls the dao from daoProvider
 * and passes it to newInstance, which only calls the constructor, so each get call returns a new
 * cache object.
 */
package app.auth5;

import app.agreement4.AgreementDao;

public final class AgreementApiFactory implements dagger.internal.Factory<AgreementsCache> {
    public final javax.inject.Provider<AgreementDao> daoProvider;

    public AgreementApiFactory(javax.inject.Provider<AgreementDao> provider) {
        this.daoProvider = provider;
    }

    public static AgreementApiFactory create(javax.inject.Provider<AgreementDao> provider) {
        return new AgreementApiFactory(provider);
    }

    /**
     * Builds the cache straight from a dao that is already at hand, with no provider involved.
     */
    public static AgreementsCache newInstance(AgreementDao agreementDao) {
        return new AgreementsCache(agreementDao);
    }

    @Override // javax.inject.Provider
    public AgreementsCache get() {
        return newInstance(this.daoProvider.get());
    }
}
