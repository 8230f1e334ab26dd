/*
 * Dagger factory building a DataSizeFormatter from an Android Context; get asks the provider for a
 * Context on each call and passes it to newInstance, which constructs a new formatter.
 */
package app.factory3;

import android.content.Context;

public final class ContextProviderFactory implements dagger.internal.Factory<DataSizeFormatter> {
    public final javax.inject.Provider<Context> provider;

    public ContextProviderFactory(javax.inject.Provider<Context> provider) {
        this.provider = provider;
    }

    public static ContextProviderFactory create(javax.inject.Provider<Context> provider) {
        return new ContextProviderFactory(provider);
    }

    public static DataSizeFormatter newInstance(Context context) {
        return new DataSizeFormatter(context);
    }

    @Override
    public DataSizeFormatter get() {
        return newInstance(provider.get());
    }
}
