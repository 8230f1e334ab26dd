/*
 * Dagger factory that builds a BitmapLoader around the ContentResolver its provider supplies.
 */
package app.store;

import android.content.ContentResolver;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContentResolverFactory implements Factory {
    public final Provider resolverProvider;

    public ContentResolverFactory(Provider provider) {
        this.resolverProvider = provider;
    }

    public static ContentResolverFactory create(Provider provider) {
        return new ContentResolverFactory(provider);
    }

    public static BitmapLoader newInstance(ContentResolver contentResolver) {
        return new BitmapLoader(contentResolver);
    }

    @Override
    public BitmapLoader get() {
        // A fresh BitmapLoader per get; the provider is asked for a ContentResolver each time, and
        // a value of another type fails the cast.
        return newInstance((ContentResolver) this.resolverProvider.get());
    }
}
