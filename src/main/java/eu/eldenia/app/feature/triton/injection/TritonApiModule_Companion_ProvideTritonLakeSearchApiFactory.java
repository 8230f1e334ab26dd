/*
 * Supplies a TritonLakesSearchApi to Dagger's object graph by passing an OkHttpClient from the
 * stored provider to TritonApiModule.Companion.provideTritonLakeSearchApi. create() and the
 * constructor only keep the provider, so the client is not requested until get() runs.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.features.map.data.api.TritonLakesSearchApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class TritonApiModule_Companion_ProvideTritonLakeSearchApiFactory implements Factory<TritonLakesSearchApi> {
    private final Provider<OkHttpClient> clientProvider;

    public TritonApiModule_Companion_ProvideTritonLakeSearchApiFactory(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static TritonApiModule_Companion_ProvideTritonLakeSearchApiFactory create(Provider<OkHttpClient> clientProvider) {
        return new TritonApiModule_Companion_ProvideTritonLakeSearchApiFactory(clientProvider);
    }

    /**
     * Static so component code can call the module method with a client it already holds; a null
     * result makes checkNotNullFromProvides throw instead of reaching the injection site.
     */
    public static TritonLakesSearchApi provideTritonLakeSearchApi(OkHttpClient okHttpClient) {
        return (TritonLakesSearchApi) Preconditions.checkNotNullFromProvides(TritonApiModule.Companion.provideTritonLakeSearchApi(okHttpClient));
    }

    @Override
    public TritonLakesSearchApi get() {
        return provideTritonLakeSearchApi(this.clientProvider.get());
    }
}
