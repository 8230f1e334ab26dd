/*
 * Data-access contract for inserting one mission-point action row.
 */
package app.database3;

import app.entity.WelmeNoMissionPointActionsEntity;

public interface PointActionDao {
    long insert(WelmeNoMissionPointActionsEntity mPointActions);
}
