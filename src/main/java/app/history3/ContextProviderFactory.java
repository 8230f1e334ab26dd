package app.history3;

import android.content.Context;

import app.data.LocalRepository;

/**
 * Builds a new ScanFileManager on every get, reading both providers at that moment; nothing is
 * cached here.
 */
public final class ContextProviderFactory implements dagger.internal.Factory<ScanFileManager> {

    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<LocalRepository> configProvider;

    public ContextProviderFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocalRepository> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public ScanFileManager get() {
        return newInstance(contextProvider.get(), configProvider.get());
    }

    public static ContextProviderFactory create(
            javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocalRepository> configProvider) {
        return new ContextProviderFactory(contextProvider, configProvider);
    }

    /**
     * Lets callers that already hold both dependencies build one without going through providers.
     */
    public static ScanFileManager newInstance(Context context, LocalRepository config) {
        return new ScanFileManager(context, config);
    }
}
