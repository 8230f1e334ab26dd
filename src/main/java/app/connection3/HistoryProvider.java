/*
 * Dagger factory that builds a new ConnectionPrefsStore from the Context its provider yields.
 */
package app.connection3;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class HistoryProvider implements Factory {

    public final Provider contextProvider;

    public HistoryProvider(Provider provider) {
        this.contextProvider = provider;
    }

    public static HistoryProvider create(Provider provider) {
        return new HistoryProvider(provider);
    }

    /**
     * Static, so code that already holds a Context can build the store without a factory instance.
     */
    public static ConnectionPrefsStore createHistory(Context context) {
        return new ConnectionPrefsStore(context);
    }

    @Override
    public ConnectionPrefsStore get() {
        // Each call reads the provider again and returns a fresh store; no instance is cached
        // here.
        return createHistory((Context) this.contextProvider.get());
    }
}
