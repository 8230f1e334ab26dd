/*
 * Builds a UserCache over SharedPreferences for Dagger. get asks the provider for the preferences
 * on each call and passes them to newInstance, so repeated get calls return separate UserCache
 * objects.
 */
package app.auth5;

import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements dagger.internal.Factory<UserCache> {
    public final javax.inject.Provider<SharedPreferences> provider;

    public SharedPreferencesFactory(javax.inject.Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static SharedPreferencesFactory create(javax.inject.Provider<SharedPreferences> provider) {
        return new SharedPreferencesFactory(provider);
    }

    /**
     * Only calls the UserCache constructor. It can be used when a SharedPreferences is already
     * held.
     */
    public static UserCache newInstance(SharedPreferences sharedPreferences) {
        return new UserCache(sharedPreferences);
    }

    @Override // javax.inject.Provider
    public UserCache get() {
        return newInstance(this.provider.get());
    }
}
