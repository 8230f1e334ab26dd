/*
 * Declares user settings as getter and setter pairs. They cover timestamps, login state and
 * identity, units, version code, language, sound, vibration, dark mode, developer mode and map
 * style, plus Flow accessors for account, config and preferences.
 */
package app.settings2;

import app.display2.ScanMode;
import kotlinx.coroutines.flow.Flow;

import eu.eldenia.app.feature.developermode.DeveloperMode;
import eu.eldenia.core.enums.Units;

/**
 * Times are passed as long values named sinceEpoch. Only createdAt has no setter, so it is
 * read-only through this interface.
 */
public interface UserSettings {

    long getCreatedAt();

    long getLastOpenedAt();

    void setLastOpenedAt(long sinceEpoch);

    long getLastSyncAt();

    void setLastSyncAt(long sinceEpoch);

    boolean isLoggedIn();

    void setLoggedIn(boolean loggedIn);

    Units getUnits();

    void setUnits(Units units);

    String getEmail();

    void setEmail(String email);

    String getUserId();

    void setUserId(String userId);

    long getStartedAt();

    void setStartedAt(long sinceEpoch);

    long getExpiresAt();

    void setExpiresAt(long sinceEpoch);

    int getVersionCode();

    void setVersionCode(int versionCode);

    String getLanguage();

    void setLanguage(String language);

    boolean isSoundEnabled();

    void setSoundEnabled(boolean enabled);

    boolean isVibrationEnabled();

    void setVibrationEnabled(boolean enabled);

    boolean isDarkMode();

    void setDarkMode(boolean darkMode);

    DeveloperMode getDeveloperMode();

    void setDeveloperMode(DeveloperMode developerMode);

    /**
     * The map style is typed as ScanMode, and setMapStyle takes the same type.
     */
    ScanMode getMapStyle();

    void setMapStyle(ScanMode style);

    Flow getAccount();

    /**
     * getConfig is the only Flow with a type argument and emits DeveloperMode values, while
     * getAccount and getPreferences return raw Flow.
     */
    Flow<DeveloperMode> getConfig();

    Flow getPreferences();
}
