/*
 * Builds a ScanFileManager from a Context and a LocalRepository, each drawn from its own Provider.
 * get() reads both providers on each call and passes the values through newInstance, so every call
 * returns a new ScanFileManager. create() wraps the constructor, and newInstance lets a caller
 * skip the providers.
 */
package app.history3;

import android.content.Context;

import app.data.LocalRepository;

public final class ContextProviderFactory implements dagger.internal.Factory<ScanFileManager> {

    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<LocalRepository> scanRepositoryProvider;

    public ContextProviderFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocalRepository> scanRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.scanRepositoryProvider = scanRepositoryProvider;
    }

    @Override
    public ScanFileManager get() {
        return newInstance(contextProvider.get(), scanRepositoryProvider.get());
    }

    public static ContextProviderFactory create(
            javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocalRepository> scanRepositoryProvider) {
        return new ContextProviderFactory(contextProvider, scanRepositoryProvider);
    }

    public static ScanFileManager newInstance(Context context, LocalRepository scanRepository) {
        return new ScanFileManager(context, scanRepository);
    }
}
