/*
 * Declares session data access: single inserts, a full read, paged reads by offset and limit, and
 * two long-valued queries. Companion is a singleton holder with no members.
 */
package app.database3;

import app.entity.ScanCSVEntity;
import app.entity.SonarDataEntity;
import app.geo3.SonarSignalEntity;

import java.util.List;

public interface SessionDao {
   SessionDao.Companion Companion = SessionDao.Companion.$$INSTANCE;

   void insert(SonarDataEntity entity);

   List<ScanCSVEntity> getAll();

   List<SonarSignalEntity> getPage(int offset, int limit);

   long getCount();

   long getDuration();

   public static final class Companion {
      public static final SessionDao.Companion $$INSTANCE = new SessionDao.Companion();
   }
}
