/*
 * Dagger factory that builds a MakaraUploader from an Android Context and a MakaraApi. The
 * constructor and of only store the two providers and call neither. get() resolves both providers
 * on each call and passes them to create, so every call returns a new uploader.
 */
package app.sync3;

import android.content.Context;

import dagger.internal.Factory;

import eu.eldenia.app.api.makara.MakaraApi;

import javax.inject.Provider;

public final class MakaraApiFactory implements Factory {
    /**
     * get() casts this provider's value to Context, so it must supply one.
     */
    public final Provider contextProvider;
    public final Provider apiProvider;

    public MakaraApiFactory(Provider contextProvider, Provider apiProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
    }

    public static MakaraApiFactory of(Provider contextProvider, Provider apiProvider) {
        return new MakaraApiFactory(contextProvider, apiProvider);
    }

    public static MakaraUploader create(Context context, MakaraApi api) {
        return new MakaraUploader(context, api);
    }

    @Override
    public MakaraUploader get() {
        return MakaraApiFactory.create(
                (Context) this.contextProvider.get(),
                (MakaraApi) this.apiProvider.get());
    }
}
