/*
 * Declares the database's DAO accessors as abstract methods and adds two final helpers that route
 * writes to them: insertEntity picks the sonar or bathymetry DAO by the entity's runtime type, and
 * insertCompressionData hands a whole list to the compression DAO in one call. The concrete
 * subclass supplies the DAO instances these helpers use.
 */
package eu.eldenia.app.modules.datasession;

import androidx.room.RoomDatabase;

import eu.eldenia.app.modules.datasession.dao.BathymetryDataDao;
import eu.eldenia.app.modules.datasession.dao.CompressionDataDao;
import eu.eldenia.app.modules.datasession.dao.PrireTiaDao;
import eu.eldenia.app.modules.datasession.dao.MetaDataDao;
import eu.eldenia.app.modules.datasession.dao.SonarDataDao;
import eu.eldenia.app.modules.datasession.entity.BathymetryDataEntity;
import eu.eldenia.app.modules.datasession.entity.CompressionDataEntity;
import eu.eldenia.app.modules.datasession.entity.SessionEntity;
import eu.eldenia.app.modules.datasession.entity.SonarDataEntity;

import java.util.List;

public abstract class SessionDb extends RoomDatabase {

    public abstract MetaDataDao getMetaDataDao();

    public abstract SonarDataDao getSonarDataDao();

    public abstract BathymetryDataDao getBathymetryDataDao();

    public abstract PrireTiaDao getPrireTiaDao();

    public abstract CompressionDataDao getCompressionDataDao();

    /**
     * Only SonarDataEntity and BathymetryDataEntity are routed. Any other SessionEntity subtype
     * throws IllegalArgumentException. A null entity fails both instanceof tests and then throws
     * NullPointerException from getClass() while the message is built.
     */
    public final void insertEntity(SessionEntity entity) {
        if (entity instanceof SonarDataEntity) {
            getSonarDataDao().insert((SonarDataEntity) entity);
        } else if (entity instanceof BathymetryDataEntity) {
            getBathymetryDataDao().insert((BathymetryDataEntity) entity);
        } else {
            throw new IllegalArgumentException("Entity type: " + entity.getClass() + " it is not subclass of " + SessionEntity.class);
        }
    }

    public final void insertCompressionData(List<CompressionDataEntity> list) {
        getCompressionDataDao().insert(list);
    }
}
