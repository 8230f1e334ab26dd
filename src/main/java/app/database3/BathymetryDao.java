/*
 * Declares the queries on BATHYMETRY_DATA: boat path points as time and position, depth points,
 * full rows, the latitude and longitude extremes as one bounding box, and a single-row insert.
 * None of the reads filters or has ORDER BY, so each returns every row in whatever order SQLite
 * yields.
 */
package app.database3;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.entity.BathymetryDataEntity;
import app.entity.BoatPathEntity;
import app.geo3.BathymetryBoundingBox;
import app.geo3.BottomSketchData;

@Dao
public interface BathymetryDao {
    @Query("SELECT time, latitude, longitude FROM BATHYMETRY_DATA")
    List<BoatPathEntity> getTimeAndPositions();

    @Query("SELECT latitude, longitude, depth FROM BATHYMETRY_DATA")
    List<BottomSketchData> getDepthPoints();

    @Query("SELECT * FROM BATHYMETRY_DATA")
    List<BathymetryDataEntity> getAll();

    @Query("\n" +
            "      SELECT \n" +
            "        min(latitude) as min_latitude,\n" +
            "        max(latitude) as max_latitude,\n" +
            "        min(longitude) as min_longitude,\n" +
            "        max(longitude) as max_longitude\n" +
            "      FROM \n" +
            "        BATHYMETRY_DATA\n" +
            "      ")
    BathymetryBoundingBox getBounds();

    @Insert void insert(BathymetryDataEntity points);
}
