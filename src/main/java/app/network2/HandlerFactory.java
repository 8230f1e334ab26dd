/*
 * Dagger factory that builds a new Directory from a Context. get resolves the Context from its
 * provider on each call and defers to the static provideInstance.
 */
package app.network2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerFactory implements Factory {
    public final Provider provider;

    @Override
    public final Directory get() {
        return provideInstance((Context) this.provider.get());
    }

    public static HandlerFactory create(Provider provider) {
        return new HandlerFactory(provider);
    }

    public static Directory provideInstance(Context context) {
        return new Directory(context);
    }

    public HandlerFactory(Provider provider) {
        this.provider = provider;
    }
}
