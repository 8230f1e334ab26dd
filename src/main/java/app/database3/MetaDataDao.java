/*
 * Declares a bulk insert and a full read of key-value metadata entries.
 */
package app.database3;

import app.entity.MetaDataEntity;

import java.util.List;

public interface MetaDataDao {
   void insertAll(List<MetaDataEntity> entries);

   List<MetaDataEntity> getAll();
}
