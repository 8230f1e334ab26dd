package app.data.database;

import app.entity.BathymetryDataEntity;
import app.entity.SettingsLogEntity;
import app.entity.SonarDataEntity;

import java.util.List;

/**
 * The lists are raw, so element types are not checked at compile time and callers must cast each
 * element.
 */
public interface FilterConfig {
    List getFilters();
    List getGroupKeys();
    List getIncludedIds();
    void setExcludedIds(List ids);
    void setGrouper(SettingsLogEntity entity);
    void setLimiter(SonarDataEntity entity);
    void setSorter(BathymetryDataEntity entity);
    void setTags(List tags);
    List getSortKeys();
    long getTimeoutMillis();
    int[] getWeights();
}
