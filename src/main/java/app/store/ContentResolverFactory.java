package app.store;

import android.content.ContentResolver;

import qp.a_2;

import w7.d_2;

public final class ContentResolverFactory implements d_2 {
    public final a_2 resolverProvider;

    public ContentResolverFactory(a_2 provider) {
        this.resolverProvider = provider;
    }

    public static ContentResolverFactory create(a_2 provider) {
        return new ContentResolverFactory(provider);
    }

    public static BitmapLoader newInstance(ContentResolver contentResolver) {
        return new BitmapLoader(contentResolver);
    }

    @Override
    public BitmapLoader get() {
        // resolverProvider must yield a ContentResolver. Every get builds a fresh BitmapLoader.
        return newInstance((ContentResolver) this.resolverProvider.get());
    }
}
