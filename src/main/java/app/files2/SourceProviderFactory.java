/*
 * Dagger factory that builds a PhotoFileManager from a coroutine dispatcher, a Directory and an
 * ImagesCache. The three providers are stored at construction and read only inside get(). get()
 * passes one value from each to the static create, which can also be called directly.
 */
package app.files2;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network2.Directory;

import dagger.internal.Factory;

import cache.ImagesCache;

public final class SourceProviderFactory implements Factory<PhotoFileManager> {
    /**
     * Providers stay unqueried until get() runs, so building or holding this factory creates no
     * dependency.
     */
    public final javax.inject.Provider<CoroutineDispatcher> firstProvider;
    public final javax.inject.Provider<Directory> secondProvider;
    public final javax.inject.Provider<ImagesCache> thirdProvider;

    public SourceProviderFactory(javax.inject.Provider<CoroutineDispatcher> qprovider, javax.inject.Provider<Directory> qprovider2, javax.inject.Provider<ImagesCache> qprovider3) {
        firstProvider = qprovider;
        secondProvider = qprovider2;
        thirdProvider = qprovider3;
    }

    public static SourceProviderFactory newInstance(javax.inject.Provider<CoroutineDispatcher> qprovider, javax.inject.Provider<Directory> qprovider2, javax.inject.Provider<ImagesCache> qprovider3) {
        return new SourceProviderFactory(qprovider, qprovider2, qprovider3);
    }

    /**
     * Argument order must match the PhotoFileManager constructor: dispatcher, directory, then
     * images cache.
     */
    public static PhotoFileManager create(CoroutineDispatcher CoroutineDispatcher, Directory Directory, ImagesCache ImagesCache) {
        return new PhotoFileManager(CoroutineDispatcher, Directory, ImagesCache);
    }

    @Override
    public PhotoFileManager get() {
        // Each call queries all three providers and builds a new PhotoFileManager; no instance is
        // kept between calls.
        return create(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
