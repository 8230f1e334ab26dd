/*
 * Declares a SonarType lookup by key and a check for whether a key has a setting.
 */
package app.storage;

import app.connection2.SonarType;

public interface SettingsStore {

    SonarType getConfig(String key);

    boolean hasSetting(String key);
}
