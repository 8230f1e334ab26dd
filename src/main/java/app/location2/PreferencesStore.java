/*
 * Contract for an enabled flag and a token, plus a Flow of preferences.
 */
package app.location2;

import kotlinx.coroutines.flow.Flow;

public interface PreferencesStore {
    Flow getPreferences();

    String getToken();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setToken(String token);
}
