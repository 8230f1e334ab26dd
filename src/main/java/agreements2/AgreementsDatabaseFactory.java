package agreements2;

import android.content.Context;

import eu.eldenia.features.authentication.data.db.AgreementsDatabase;

import qp.a_2;

import w7.d_2;

import w7.g_2;

public final class AgreementsDatabaseFactory implements d_2 {
    public final a_2 contextProvider;

    public AgreementsDatabaseFactory(a_2 provider) {
        this.contextProvider = provider;
    }

    public static AgreementsDatabaseFactory create(a_2 provider) {
        return new AgreementsDatabaseFactory(provider);
    }

    public static AgreementsDatabase newInstance(Context context) {
        // Nothing here caches the result. Every get calls provideDatabase again with the
        // provider's Context.
        return (AgreementsDatabase) g_2.d(AgreementsModule.Companion.provideDatabase(context));
    }

    @Override
    public AgreementsDatabase get() {
        // contextProvider must yield a Context, otherwise the cast throws.
        return newInstance((Context) this.contextProvider.get());
    }
}
