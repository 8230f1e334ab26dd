package app.country3;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface PreferencesStore {
    Country getSelectedCountry();

    /**
     * Chooses the Country of the given code, and returns it.
     */
    Country selectCountry(String code);

    List getAll();

    Flow getFlow();
}
