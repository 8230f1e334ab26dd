/*
 * Declares one blocking insert of a location, returning a long.
 */
package app.database3;

import app.entity.LocationEntity;

public interface LocationDao {
   long insertLocation(LocationEntity location);

}
