/*
 * Dagger factory that obtains a ConnectivityManager for a Context through
 * ExtenderConnectionManager.Companion. get resolves the Context from its provider on each call.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory {
    public final Provider provider;

    @Override
    public final ConnectivityManager get() {
        return provideConnectivityManager((Context) this.provider.get());
    }

    public static ConnectivityManagerFactory create(Provider provider) {
        return new ConnectivityManagerFactory(provider);
    }

    public static ConnectivityManager provideConnectivityManager(Context context) {
        // If the companion returns null, checkNotNullFromProvides throws, so consumers never
        // receive a null manager from this factory.
        return (ConnectivityManager) Preconditions.checkNotNullFromProvides(ExtenderConnectionManager.Companion.connectivityManager(context));
    }

    public ConnectivityManagerFactory(Provider provider) {
        this.provider = provider;
    }
}
