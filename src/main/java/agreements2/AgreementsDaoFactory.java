package agreements2;

import eu.eldenia.features.authentication.data.db.AgreementsDatabase;

import app.agreement4.AgreementDao;

import qp.a_2;

import w7.d_2;

import w7.g_2;

public final class AgreementsDaoFactory implements d_2 {
    public final a_2 databaseProvider;

    public AgreementsDaoFactory(a_2 provider) {
        this.databaseProvider = provider;
    }

    public static AgreementsDaoFactory create(a_2 provider) {
        return new AgreementsDaoFactory(provider);
    }

    public static AgreementDao newInstance(AgreementsDatabase agreementsDatabase) {
        // The module result passes through g_2.d before the cast. Any other type throws
        // ClassCastException.
        return (AgreementDao) g_2.d(AgreementsModule.Companion.provideAgreementDao(agreementsDatabase));
    }

    @Override
    public AgreementDao get() {
        // clientless: databaseProvider must yield an AgreementsDatabase.
        return newInstance((AgreementsDatabase) this.databaseProvider.get());
    }
}
