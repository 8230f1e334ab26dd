/*
 * Dagger factory that produces the default SharedPreferences. get() fetches a Context from its
 * single provider and passes it to PreferencesModule.Companion.provideDefaultPreferences. The
 * static method can also be called directly with any Context.
 */
package app.di.factories3;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultPreferencesFactory implements Factory {
	public final javax.inject.Provider provider;

	public DefaultPreferencesFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static DefaultPreferencesFactory create(javax.inject.Provider provider) {

		return new DefaultPreferencesFactory(provider);
	}

	public static SharedPreferences provideDefaultPreferences(Context context) {

		// Throws NullPointerException if the module returns null.
		return Preconditions.checkNotNull(
				PreferencesModule.Companion.provideDefaultPreferences(context));
	}

	@Override
	public SharedPreferences get() {
		return provideDefaultPreferences((Context) this.provider.get());
	}
}
