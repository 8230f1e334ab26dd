package app.data.database;

import app.entity.BathymetryDataEntity;
import app.entity.BoatPathEntity;
import app.entity.MetaDataEntity;
import app.entity.ScanCSVEntity;
import app.entity.SettingsLogEntity;
import app.entity.SonarDataEntity;

import java.util.List;

/**
 * Each member reads or writes one table of a scan session database; the names do not say which.
 */
public interface FilterConfig {
    List<ScanCSVEntity> getFilters();
    List<BathymetryDataEntity> getTags();
    List<BoatPathEntity> getIncludedIds();
    void setExcludedIds(List<MetaDataEntity> ids);
    void setGrouper(BathymetryDataEntity entity);
    void setLimiter(SonarDataEntity entity);
    void setSorter(SettingsLogEntity entity);
    void setTags(List<Integer> tags);
    List<MetaDataEntity> getSortKeys();
    long getCount();
    int[] getWeights();
}
