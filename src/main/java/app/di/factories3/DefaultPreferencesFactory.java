package app.di.factories3;

import android.content.Context;
import android.content.SharedPreferences;
import injection.Factory;
import injection.Preconditions;

/**
 * Yields SharedPreferences from PreferencesModule. These are separate from the onboarding
 * preferences made by PreferencesFactory.
 */
public final class DefaultPreferencesFactory implements Factory {
	public final providers.Provider provider;

	public DefaultPreferencesFactory(providers.Provider provider) {
		this.provider = provider;
	}

	public static DefaultPreferencesFactory create(providers.Provider provider) {

		return new DefaultPreferencesFactory(provider);
	}

	/**
	 * The result from provideDefaultPreferences passes through checkNotNull.
	 */
	public static SharedPreferences provideDefaultPreferences(Context context) {

		return Preconditions.checkNotNull(
				PreferencesModule.Companion.provideDefaultPreferences(context));
	}

	@Override
	public SharedPreferences get() {
		return provideDefaultPreferences((Context) this.provider.get());
	}
}
