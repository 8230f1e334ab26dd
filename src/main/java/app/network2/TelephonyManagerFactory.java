/*
 * Dagger factory that gets a TelephonyManager for a Context from
 * ExtenderConnectionManager.Companion. It resolves the Context from its provider on each get call.
 */
package app.network2;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelephonyManagerFactory implements Factory {
    public final Provider provider;

    @Override
    public final TelephonyManager get() {
        return provideTelephonyManager((Context) this.provider.get());
    }

    public static TelephonyManagerFactory create(Provider provider) {
        return new TelephonyManagerFactory(provider);
    }

    public static TelephonyManager provideTelephonyManager(Context context) {
        // checkNotNullFromProvides throws on a null result, so injection fails at this point
        // rather than passing null on.
        return (TelephonyManager) Preconditions.checkNotNullFromProvides(ExtenderConnectionManager.Companion.telephonyManager(context));
    }

    public TelephonyManagerFactory(Provider provider) {
        this.provider = provider;
    }
}
