package app.location2;

import app.flow.Flow2;

/**
 * The token and the enabled flag each have a matching getter and setter.
 */
public interface PreferencesStore {
    Flow2 getPreferences();

    String getToken();

    boolean isEnabled();

    void setEnabled(boolean z);

    void setToken(String str);
}
