/*
 * Data-access contract to insert a mission or read one by id.
 */
package app.database3;

import app.entity.WelmeNoMissionEntity;

public interface MissionDao {

    WelmeNoMissionEntity getById(long id);

    long insert(WelmeNoMissionEntity mission);

}
