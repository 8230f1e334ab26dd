/*
 * Maps each kind of map mark to the drawable or string resource the UI shows for it, through three
 * independent when expressions that do not share a default.
 */
package app.ui.format

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.fishing.res.DrawableIds
import app.fishing.res.StringIds
import eu.eldenia.features.marks.domain.entity.MapMark

/**
 * PlaceType values are compared by equality, and ZaldeTro by type. Any other mark, including
 * Place2, gets the default icon.
 */
fun MapMark.getMarkIconRes() = when (this) {
    MapMark.PlaceType.Camping -> DrawableIds.markCamping
    MapMark.PlaceType.Dock -> DrawableIds.markDock
    MapMark.PlaceType.FishingSpot -> DrawableIds.markFishingSpot
    MapMark.PlaceType.Parking -> DrawableIds.markParking
    MapMark.PlaceType.Shop -> DrawableIds.markShop
    MapMark.PlaceType.Warning -> DrawableIds.markWarning
    is MapMark.ZaldeTro -> DrawableIds.markZaldeTro
    else -> DrawableIds.markDefault
}

/**
 * Every branch here tests by type. Place has a type drawable here although getMarkIconRes gives it
 * the default icon, and ZaldeTro falls through to typeDefault.
 */
@DrawableRes
fun MapMark.getMarkTypeRes(): Int {
    return when (this) {
        is MapMark.PlaceType.Camping -> DrawableIds.typeCamping
        is MapMark.PlaceType.Dock -> DrawableIds.typeDock
        is MapMark.PlaceType.Place -> DrawableIds.typePlace
        is MapMark.PlaceType.Parking -> DrawableIds.typeParking
        is MapMark.PlaceType.Shop -> DrawableIds.typeShop
        is MapMark.PlaceType.Warning -> DrawableIds.typeWarning
        is MapMark.PlaceType.FishingSpot -> DrawableIds.typeFishingSpot
        else -> DrawableIds.typeDefault
    }
}

/**
 * With no else branch, this when expression must be exhaustive, so adding a new MapMark kind stops
 * compilation until it gets a name. HomePoint and PlaceLocation share the same string.
 */
@StringRes
fun MapMark.getMarkNameRes() = when (this) {
    is MapMark.HomePoint -> StringIds.homePoint
    is MapMark.PlaceLocation -> StringIds.homePoint
    MapMark.PlaceType.Camping -> StringIds.camping
    MapMark.PlaceType.Dock -> StringIds.dock
    MapMark.PlaceType.FishingSpot -> StringIds.fishingSpot
    MapMark.PlaceType.Parking -> StringIds.parking
    MapMark.PlaceType.Place -> StringIds.place
    MapMark.PlaceType.Shop -> StringIds.shop
    MapMark.PlaceType.Warning -> StringIds.warning
    is MapMark.ZaldeTro -> StringIds.zaldeTro
    is MapMark.SavedWeatherPlace -> StringIds.savedWeatherPlace
}
