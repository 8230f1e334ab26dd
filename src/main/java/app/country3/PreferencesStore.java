package app.country3;

import app.flow.g_2;

import java.util.List;

public interface PreferencesStore {
    Country edit();

    /**
     * Returns the Country for the given string.
     */
    Country getPreference(String str);

    List getAll();

    g_2 getFlow();
}
