/*
 * Event names, parameter keys and item-id values shared by the lake-card analytics events. The
 * JvmName annotation makes Java callers see these constants as members of
 * LakeCardAnalyticsEventKt.
 */
@file:JvmName("LakeCardAnalyticsEventKt")

package eu.eldenia.app.feature.lakecard.data.analytics

internal const val OpenLakeCardItemIdValue = "s_0004_lake_card"
internal const val OpenForecastItemIdValue = "b_0038_lake_forecast"
internal const val OpenSeeAllItemIdValue = "b_0039_lake_trophies"
internal const val OpenSeeHowItemIdValue = "b_0040_lake_how"
internal const val OpenSpatialMapItemIdValue = "b_0041_lake_3d"
internal const val WaterIdKey = "water_id"
internal const val ItemIdKey = "item_id"
internal const val SelectContentEventName = "select_content"
internal const val ScreenViewEventName = "manual_screen_view"
