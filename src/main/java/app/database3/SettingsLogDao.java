/*
 * Declares one blocking insert for a settings log entry.
 */
package app.database3;

import app.entity.SettingsLogEntity;

public interface SettingsLogDao {
   void insert(SettingsLogEntity entry);
}
