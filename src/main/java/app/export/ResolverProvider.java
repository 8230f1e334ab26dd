/*
 * Dagger factory that builds a MediaStoreFileStorage around the ContentResolver its provider
 * returns.
 */
package app.export;

import android.content.ContentResolver;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ResolverProvider implements Factory {

    public final Provider resolverProvider;

    public ResolverProvider(Provider provider) {
        this.resolverProvider = provider;
    }

    public static ResolverProvider create(Provider provider) {
        return new ResolverProvider(provider);
    }

    public static MediaStoreFileStorage createResolverHolder(ContentResolver contentResolver) {
        return new MediaStoreFileStorage(contentResolver);
    }

    @Override
    public MediaStoreFileStorage get() {
        // Each call asks the provider for a resolver and constructs a new storage object, so
        // instances are not shared unless the caller keeps one.
        return createResolverHolder((ContentResolver) this.resolverProvider.get());
    }
}
