package agreements2;

import eu.eldenia.features.authentication.data.api.AgreementsApi;

import okhttp3.OkHttpClient;

import qp.a_2;

import w7.d_2;

import w7.g_2;

public final class AgreementsApiFactory implements d_2 {
    public final a_2 clientProvider;

    public AgreementsApiFactory(a_2 provider) {
        this.clientProvider = provider;
    }

    public static AgreementsApiFactory create(a_2 provider) {
        return new AgreementsApiFactory(provider);
    }

    public static AgreementsApi newInstance(OkHttpClient okHttpClient) {
        // The module result passes through g_2.d before the cast to AgreementsApi.
        return (AgreementsApi) g_2.d(AgreementsModule.Companion.provideAgreementsApi(okHttpClient));
    }

    @Override
    public AgreementsApi get() {
        // clientProvider must yield an OkHttpClient. Nothing here caches the API.
        return newInstance((OkHttpClient) this.clientProvider.get());
    }
}
