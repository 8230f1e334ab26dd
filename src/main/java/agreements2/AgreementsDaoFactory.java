/*
 * Dagger factory for AgreementDao: get takes an AgreementsDatabase from databaseProvider and has
 * AgreementsModule's provideAgreementDao produce the DAO, with nothing cached between calls.
 */
package agreements2;

import eu.eldenia.features.authentication.data.db.AgreementsDatabase;

import app.agreement4.AgreementDao;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AgreementsDaoFactory implements Factory {
    public final Provider databaseProvider;

    public AgreementsDaoFactory(Provider provider) {
        this.databaseProvider = provider;
    }

    public static AgreementsDaoFactory create(Provider provider) {
        return new AgreementsDaoFactory(provider);
    }

    public static AgreementDao newInstance(AgreementsDatabase agreementsDatabase) {
        return (AgreementDao) Preconditions.checkNotNullFromProvides(AgreementsModule.Companion.provideAgreementDao(agreementsDatabase));
    }

    @Override
    public AgreementDao get() {
        // The raw provider's value is cast to AgreementsDatabase; any other type fails here with
        // ClassCastException, before the module method runs.
        return newInstance((AgreementsDatabase) this.databaseProvider.get());
    }
}
