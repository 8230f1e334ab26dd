/*
 * Supplies LakeSearchHistoryRepository instances to Dagger. get() pulls a SharedPreferences from
 * the held provider and passes it to createStore, which wraps it in a new repository.
 */
package app.lake.history;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPreferencesProvider implements Factory<LakeSearchHistoryRepository> {

	public final Provider<SharedPreferences> provider;

	public SharedPreferencesProvider(Provider<SharedPreferences> provider) {
		this.provider = provider;
	}

	public static SharedPreferencesProvider create(Provider<SharedPreferences> provider) {
		return new SharedPreferencesProvider(provider);
	}

	public static LakeSearchHistoryRepository createStore(SharedPreferences sharedPreferences) {
		return new LakeSearchHistoryRepository(sharedPreferences);
	}

	@Override
	public LakeSearchHistoryRepository get() {
		// Each call builds a new repository around whatever the provider returns for that call.
		return createStore(provider.get());
	}
}
