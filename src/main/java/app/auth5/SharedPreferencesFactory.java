package app.auth5;

import android.content.SharedPreferences;

/**
 * Builds a new UserCache over the supplied SharedPreferences on each get call. The class name
 * refers to the input, not the output.
 */
public final class SharedPreferencesFactory implements w7.d_2<UserCache> {
    public final qp.a_2<SharedPreferences> provider;

    public SharedPreferencesFactory(qp.a_2<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static SharedPreferencesFactory create(qp.a_2<SharedPreferences> provider) {
        return new SharedPreferencesFactory(provider);
    }

    public static UserCache newInstance(SharedPreferences sharedPreferences) {
        return new UserCache(sharedPreferences);
    }

    @Override // qp.a_2
    public UserCache get() {
        return newInstance((SharedPreferences) this.provider.get());
    }
}
