/*
 * Dagger factory that builds a new ClearAgreements from the Context its provider supplies. The
 * static provideInstance performs the same construction without the provider lookup.
 */
package app.network2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory {
    public final Provider provider;

    @Override
    public final ClearAgreements get() {
        return provideInstance((Context) this.provider.get());
    }

    public static ClientFactory create(Provider provider) {
        return new ClientFactory(provider);
    }

    public static ClearAgreements provideInstance(Context context) {
        return new ClearAgreements(context);
    }

    public ClientFactory(Provider provider) {
        this.provider = provider;
    }
}
