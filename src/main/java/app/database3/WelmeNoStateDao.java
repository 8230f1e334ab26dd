/*
 * Declares the writes and reads for BAIT_BOAT_STATE. insert replaces any row with a conflicting
 * key and returns the row id. getInWaterTrack lists states with isInWater = 1, giving time,
 * direction and the boat and user coordinates from two joins to LOCATION. The inner joins drop any
 * state lacking either location row.
 */
package app.database3;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.quadadex.WelmeNoPath;
import app.entity.WelmeNoStateEntity;

@Dao
public interface WelmeNoStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) long insert(WelmeNoStateEntity state);

    @Query(
            "\n" +
            "      SELECT \n" +
            "        bbs.time time,\n" +
            "        bbs.direction direction,\n" +
            "        boatLocation.latitude latitude,\n" +
            "        boatLocation.longitude longitude,\n" +
            "        userLocation.latitude userLatitude,\n" +
            "        userLocation.longitude userLongitude\n" +
            "      FROM BAIT_BOAT_STATE bbs \n" +
            "      JOIN LOCATION userLocation ON userLocation._id = bbs.userLocation\n" +
            "      JOIN LOCATION boatLocation ON boatLocation._id = bbs.location\n" +
            "      WHERE bbs.isInWater = 1\n" +
            "    "
    )
    List<WelmeNoPath> getInWaterTrack();
}
