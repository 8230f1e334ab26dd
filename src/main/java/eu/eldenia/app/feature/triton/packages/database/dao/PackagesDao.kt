/*
 * Reads and writes package rows keyed by package id, layer and version, with spatial lookups over
 * each row's stored bounding box. Every query filters by layer except getAll and deleteAll.
 */
package eu.eldenia.app.feature.triton.packages.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import eu.eldenia.app.feature.triton.packages.database.TABLE_PACKAGES
import eu.eldenia.app.feature.triton.packages.database.entity.PackageEntity

@Dao
internal interface PackagesDao {
    /**
     * REPLACE overwrites any row with the same id, layer and version instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPackage(entity: PackageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPackages(entity: List<PackageEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePackage(entity: PackageEntity)

    @Delete
    fun deletePackage(entity: PackageEntity)

    @Delete
    fun deletePackages(entity: List<PackageEntity>)

    /**
     * Strict overlap test: a package is returned when its box and the query box share area, and
     * boxes that only touch are excluded. Example: package x 0..10 and query x 10..20 give max_x >
     * 10 as 10 > 10, which is false, so the row is left out.
     */
    @Query(
        """
        SELECT 
            * 
        FROM 
            $TABLE_PACKAGES 
        WHERE
            layer = :layer AND 
            min_x < :maxX AND min_y < :maxY AND max_x > :minX AND max_y > :minY
    """
    )
    fun getPackagesIntersectingWithBounds(
        layer: String,
        minX: Double,
        minY: Double,
        maxX: Double,
        maxY: Double
    ): List<PackageEntity>

    /**
     * Returns packages whose box fully contains the query box and whose status matches. The
     * comparisons are inclusive, so edges may coincide: package x 0..10 contains query x 2..10.
     */
    @Query(
        """
        SELECT 
            * 
        FROM 
            $TABLE_PACKAGES 
        WHERE
            layer = :layer AND status = :status AND 
            :minX >= min_x AND :minY >= min_y AND :maxX <= max_x AND :maxY <= max_y
    """
    )
    fun getPackagesInBounds(
        layer: String,
        status: Int,
        minX: Double,
        minY: Double,
        maxX: Double,
        maxY: Double
    ): List<PackageEntity>

    @Query(
        """
        SELECT 
            *
        FROM
            $TABLE_PACKAGES
        WHERE
            layer = :layer AND package_id in (:ids)
    """
    )
    /**
     * Room expands ids into one bound parameter per element. Every stored version of each matching
     * id is returned.
     */
    fun getPackages(layer: String, ids: List<Long>): List<PackageEntity>

    @Query(
        """
        SELECT 
            * 
        FROM 
            $TABLE_PACKAGES 
        WHERE
            layer = :layer AND 
            package_id = :packageId
    """
    )
    /**
     * Lists each stored version of one package in the layer as a separate row.
     */
    fun getPackagesWithId(packageId: Long, layer: String): List<PackageEntity>?

    @Query(
        """
        SELECT 
            * 
        FROM 
            $TABLE_PACKAGES
        WHERE 
            package_id = :packageId AND layer = :layer AND version = :version
    """
    )
    /**
     * The three parameters make up the full primary key, so at most one row matches; returns null
     * when none does.
     */
    fun getPackage(packageId: Long, layer: String, version: Int): PackageEntity?

    @Query("SELECT * FROM $TABLE_PACKAGES WHERE layer = :layer AND status IN (:statuses)")
    fun getAllPackagesWithStatuses(layer: String, statuses: List<Int>): List<PackageEntity>

    /**
     * Covers every layer, unlike the filtered queries above.
     */
    @Query("SELECT * FROM $TABLE_PACKAGES")
    fun getAll(): List<PackageEntity>

    @Query(
        """
        DELETE FROM $TABLE_PACKAGES
    """
    )
    fun deleteAll()
}
