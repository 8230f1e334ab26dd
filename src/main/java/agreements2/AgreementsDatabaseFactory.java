package agreements2;

import android.content.Context;

import eu.eldenia.features.authentication.data.db.AgreementsDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AgreementsDatabaseFactory implements Factory {
    public final Provider contextProvider;

    public AgreementsDatabaseFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static AgreementsDatabaseFactory create(Provider provider) {
        return new AgreementsDatabaseFactory(provider);
    }

    public static AgreementsDatabase newInstance(Context context) {
        // Nothing here caches the result. Every get calls provideAgreementsDatabase again with the
        // provider's Context, and it returns the database it built first.
        return (AgreementsDatabase) Preconditions.checkNotNullFromProvides(AgreementsModule.Companion.provideAgreementsDatabase(context));
    }

    @Override
    public AgreementsDatabase get() {
        // contextProvider must yield a Context, otherwise the cast throws.
        return newInstance((Context) this.contextProvider.get());
    }
}
