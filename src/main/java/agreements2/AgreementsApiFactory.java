/*
 * Dagger factory for AgreementsApi: get takes the OkHttpClient from clientProvider and passes it
 * through newInstance to AgreementsModule's provideAgreementsApi. No result is kept, so each get
 * calls the module method again.
 */
package agreements2;

import eu.eldenia.features.authentication.data.api.AgreementsApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AgreementsApiFactory implements Factory {
    public final Provider clientProvider;

    public AgreementsApiFactory(Provider provider) {
        this.clientProvider = provider;
    }

    public static AgreementsApiFactory create(Provider provider) {
        return new AgreementsApiFactory(provider);
    }

    public static AgreementsApi newInstance(OkHttpClient okHttpClient) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive a null api from here.
        return (AgreementsApi) Preconditions.checkNotNullFromProvides(AgreementsModule.Companion.provideAgreementsApi(okHttpClient));
    }

    @Override
    public AgreementsApi get() {
        return newInstance((OkHttpClient) this.clientProvider.get());
    }
}
