/*
 * Kotlin extension functions, called from Java as static methods with the receiver as the
 * argument, that copy any of the three WaterArea kinds into a LakeSearchHistoryEntity with the
 * same title, bounds and center so it can be kept as history.
 */
package eu.eldenia.app.feature.cidregistry.search.utils;

import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.feature.cidregistry.search.model.LakeSearchHistoryEntity;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;

public final class LakeSearchEntityExtKt {
  public static final LakeSearchHistoryEntity toLakeSearchHistoryEntity(WaterArea.Area area) {
    Intrinsics.checkNotNullParameter(area, "<this>");
    // An Area has no region, so null fills that slot; the title is flattened to a String with
    // toString().
    return new LakeSearchHistoryEntity(area.getTitleSpannable().toString(), null, area.getMaxX(), area.getMaxY(), area.getMinX(), area.getMinY(), area.getCenterLatitude(), area.getCenterLongitude());
  }

  public static final LakeSearchHistoryEntity toLakeSearchHistoryEntity(WaterArea.Water water) {
    Intrinsics.checkNotNullParameter(water, "<this>");
    return new LakeSearchHistoryEntity(water.getTitleSpannable().toString(), water.getRegion(), water.getMaxX(), water.getMaxY(), water.getMinX(), water.getMinY(), water.getCenterLatitude(), water.getCenterLongitude());
  }

  public static final LakeSearchHistoryEntity toLakeSearchHistoryEntity(WaterArea.History history) {
    Intrinsics.checkNotNullParameter(history, "<this>");
    // History already holds a plain String title and is copied field for field, with bounds in
    // maxX, maxY, minX, minY order, the same as the two overloads above.
    return new LakeSearchHistoryEntity(history.getTitle(), history.getRegion(), history.getMaxX(), history.getMaxY(), history.getMinX(), history.getMinY(), history.getCenterLatitude(), history.getCenterLongitude());
  }
}
