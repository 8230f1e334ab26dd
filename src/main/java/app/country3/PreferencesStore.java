package app.country3;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface PreferencesStore {
    Country edit();

    /**
     * Returns the Country for the given string.
     */
    Country getPreference(String str);

    List getAll();

    Flow getFlow();
}
