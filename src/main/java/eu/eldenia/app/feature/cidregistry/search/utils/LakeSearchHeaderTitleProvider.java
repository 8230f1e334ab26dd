/*
 * Supplies header titles for the waters, areas, recent and nothing-found sections of lake search.
 */
package eu.eldenia.app.feature.cidregistry.search.utils;

public interface LakeSearchHeaderTitleProvider {

  String getWaterTitle();

  String getAreaTitle();

  String getHistoryTitle();

  String getNothingFoundTitle();

}
