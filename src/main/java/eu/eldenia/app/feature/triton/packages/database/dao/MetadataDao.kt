/*
 * Key-value access to the metadata table: read one value by key, write whole rows, and delete one
 * key or every row.
 */
package eu.eldenia.app.feature.triton.packages.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import eu.eldenia.app.feature.triton.packages.database.TABLE_METADATA
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity

@Dao
internal interface MetadataDao {
    @Query(
        """
        SELECT
            `value`
        FROM
            $TABLE_METADATA
        WHERE
            `key` = :key
    """
    )
    /**
     * Returns null when no row has this key; key is the primary key, so at most one value comes
     * back.
     */
    fun get(key: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(entity: MetadataEntity)

    /**
     * add replaces any row with the same key, so it works as an upsert. update only changes a row
     * whose key already exists and does nothing otherwise.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: MetadataEntity)

    @Query(
        """
        DELETE 
        FROM 
            $TABLE_METADATA
        WHERE
            `key` = :key
    """
    )
    fun delete(key: String)

    @Query("SELECT * FROM $TABLE_METADATA")
    fun getAll(): List<MetadataEntity>

    @Query("DELETE FROM $TABLE_METADATA")
    fun clear()
}
