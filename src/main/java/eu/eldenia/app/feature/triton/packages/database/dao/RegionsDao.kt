/*
 * Stores regions keyed by a string id, each with its own bounding box and a text list of the
 * package ids it contains. Lookups go by id, by box overlap or by a contained package id.
 */
package eu.eldenia.app.feature.triton.packages.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import eu.eldenia.app.feature.triton.packages.database.TABLE_REGIONS
import eu.eldenia.app.feature.triton.packages.database.entity.RegionEntity

@Dao
internal interface RegionsDao {
    /**
     * ABORT makes inserting an existing id throw, while insertRegions replaces existing rows.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertRegion(entity: RegionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRegions(entity: List<RegionEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRegion(entity: RegionEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRegions(entity: List<RegionEntity>)

    @Delete
    fun deleteRegion(entity: RegionEntity)

    @Delete
    fun deleteRegions(entity: List<RegionEntity>)

    /**
     * Same strict overlap test as the package query: boxes that only share an edge do not match.
     */
    @Query(
        """
        SELECT 
            * 
        FROM 
            $TABLE_REGIONS 
        WHERE
            min_x < :maxX AND min_y < :maxY AND max_x > :minX AND max_y > :minY
    """
    )
    fun getRegionsIntersectingBounds(minX: Double, minY: Double, maxX: Double, maxY: Double): List<RegionEntity>

    /**
     * package_ids holds the ids joined by ", ", so the id is matched between separators.
     */
    @Query(
        """
        SELECT
            *
        FROM
            $TABLE_REGIONS
        WHERE
            ', ' || package_ids || ',' LIKE '%, ' || :packageId || ',%'
    """
    )
    /**
     * Example: package_ids "3, 17, 42" becomes ", 3, 17, 42," and id 17 gives the pattern "%,
     * 17,%", which matches. Id 1 does not match the "17" entry, because the pattern needs a comma
     * right after the id.
     */
    fun getRegionsContainingPackage(packageId: Long): List<RegionEntity>

    @Query(
        "SELECT COUNT(id) FROM $TABLE_REGIONS"
    )
    /**
     * Counts every region row.
     */
    fun getCount(): Long

    @Query("SELECT * FROM $TABLE_REGIONS")
    fun getAll(): List<RegionEntity>

    @Query("SELECT * FROM $TABLE_REGIONS WHERE id = :id")
    fun getRegion(id: String): RegionEntity?

    @Query(
        """
        DELETE FROM $TABLE_REGIONS
    """
    )
    fun deleteAll()
}
