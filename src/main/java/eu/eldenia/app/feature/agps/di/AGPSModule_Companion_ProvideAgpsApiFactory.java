/*
 * Supplies an AGPSApi by passing the OkHttpClient from the provider to
 * AGPSModule.Companion.provideAgpsApi, and rejects a null result.
 */
package eu.eldenia.app.feature.agps.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.agps.data.api.AGPSApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AGPSModule_Companion_ProvideAgpsApiFactory implements Factory {
    private final Provider clientProvider;

    @Override // javax.inject.Provider
    public AGPSApi get() {
        // The client is fetched on every get, so each call goes through the module method again.
        return provideAgpsApi((OkHttpClient) this.clientProvider.get());
    }

    public AGPSModule_Companion_ProvideAgpsApiFactory(Provider clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static AGPSModule_Companion_ProvideAgpsApiFactory create(Provider clientProvider) {
        return new AGPSModule_Companion_ProvideAgpsApiFactory(clientProvider);
    }

    public static AGPSApi provideAgpsApi(OkHttpClient client) {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException, so get never hands out null.
        return Preconditions.checkNotNullFromProvides(AGPSModule.Companion.provideAgpsApi(client));
    }
}
