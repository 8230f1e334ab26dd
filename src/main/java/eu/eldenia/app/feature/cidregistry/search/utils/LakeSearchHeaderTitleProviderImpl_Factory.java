/*
 * Dagger factory that builds a LakeSearchHeaderTitleProviderImpl from a provided Context; every
 * get() asks the provider for a Context and creates a new title provider.
 */
package eu.eldenia.app.feature.cidregistry.search.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LakeSearchHeaderTitleProviderImpl_Factory implements Factory<LakeSearchHeaderTitleProviderImpl> {
    private final Provider<Context> contextProvider;

    public LakeSearchHeaderTitleProviderImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LakeSearchHeaderTitleProviderImpl get() {
        return newInstance(contextProvider.get());
    }

    /**
     * Wraps the provider without resolving it; the Context is fetched only when get() runs.
     */
    public static LakeSearchHeaderTitleProviderImpl_Factory create(Provider<Context> contextProvider) {
        return new LakeSearchHeaderTitleProviderImpl_Factory(contextProvider);
    }

    public static LakeSearchHeaderTitleProviderImpl newInstance(Context context) {
        return new LakeSearchHeaderTitleProviderImpl(context);
    }
}
