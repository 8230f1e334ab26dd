package app.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a factory class for the {@link app.preferences.SharedPreferencesStore}.
 */
public final class PreferencesStoreFactory implements Factory<SharedPreferencesStore> {

    /**
     * This is the provider of the shared preferences.
     */
    public final Provider preferencesProvider;

    /**
     * This is a constructor of the factory.
     *
     * @param prefer is the provider of the {@link SharedPreferences}.
     */
    public PreferencesStoreFactory(Provider prefer) {
        this.preferencesProvider = prefer;
    }

    /**
     * Same as the constructor; it has no extra checks or caching.
     */
    public static PreferencesStoreFactory create(Provider preferences) {
        return new PreferencesStoreFactory(preferences);
    }

    /**
     * This is a static method that will give us the {@link app.preferences.SharedPreferencesStore}.
     *
     * @param pref is the instance of the {@link SharedPreferences} needed for this instance.
     * @return the {@link SharedPreferencesStore}.
     */
    public static SharedPreferencesStore newInstance(SharedPreferences pref) {
        return new SharedPreferencesStore(pref);
    }

    /**
     * This is a base getter method that will create the instance of the {@link SharedPreferencesStore}
     * when it needs to.
     * @return instance of the {@link SharedPreferencesStore}.
     */
    @Override
    public SharedPreferencesStore get() {
        // A new SharedPreferencesStore is made on every call; two calls give two stores over
        // whatever preferences the provider returns each time.
        return newInstance((SharedPreferences) preferencesProvider.get());
    }
}
