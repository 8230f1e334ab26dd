/*
 * Dagger factory that builds a ScanSessionStore from a coroutine dispatcher and a Context. get
 * pulls both from their providers on each call, and provideInstance always constructs with new, so
 * every call yields a fresh store.
 */
package app.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ContextFactory implements Factory {
    public final Provider contextProvider;
    public final Provider provider;

    @Override
    public final ScanSessionStore get() {
        return provideInstance((CoroutineDispatcher) this.provider.get(), (Context) this.contextProvider.get());
    }

    public static ContextFactory create(Provider dispatcherProvider, Provider contextProvider) {
        return new ContextFactory(dispatcherProvider, contextProvider);
    }

    public static ScanSessionStore provideInstance(CoroutineDispatcher coroutineDispatcher, Context context) {
        return new ScanSessionStore(coroutineDispatcher, context);
    }

    /**
     * Argument order matters: the first provider must supply the dispatcher and the second the
     * Context, which matches create and the casts in get.
     */
    public ContextFactory(Provider provider, Provider provider2) {
        this.provider = provider;
        this.contextProvider = provider2;
    }
}
