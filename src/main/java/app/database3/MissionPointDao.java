/*
 * Data-access contract for mission points: list a mission's points with locations, insert one,
 * update its times.
 */
package app.database3;

import app.entity.WelmeNoMissionPointEntity;
import app.entity.WelmeNoMissionPointWithLocation;

import java.util.List;

public interface MissionPointDao {
    List<WelmeNoMissionPointWithLocation> getPointsByMission(int missionId);

    long insert(WelmeNoMissionPointEntity mMissionPoint);

    void updateTimes(long missionPointId, long startTime, long endTime);

}
