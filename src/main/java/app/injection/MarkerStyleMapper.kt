package app.injection

import app.marker.TypedMarker
import app.marks3.Mark
import app.marks3.toStorageKeyOfMark
import app.places.PlaceId
import com.rallevia.styles.MarkerStyle
import eu.eldenia.features.marks.domain.entity.MapMark
import map.elements.MapStyles

class MarkerStyleMapper(
    private val mapStyleProvider: MapStyles
) : ItemLoader {

    /**
     * Builds both the normal and the active style regardless of `active`. A SavedWeatherPlace,
     * PlaceLocation or HomePoint mark makes both style lookups throw IllegalArgumentException, so
     * such marks must be filtered out before they reach this mapper.
     */
    override fun loadItems(mark: Mark, active: Boolean): TypedMarker {
        return TypedMarker(
            id = mark.id,
            storageKey = mark.toStorageKeyOfMark(),
            placeType = PlaceId.toPlaceId(mark.markData),
            latitude = mark.latitude,
            longitude = mark.longitude,
            isActive = active,
            markerStyle = getMarkerStyle(mark.markData),
            activeMarkerStyle = getActiveMarkerStyle(mark.markData),
        )
    }

    /**
     * Same as loadItems with the marker starting inactive.
     */
    override fun loadItem(mark: Mark): TypedMarker {
        return loadItems(mark, active = false)
    }


    /**
     * This `when` lists every MapMark subtype with no else branch, so a new subtype forces a
     * branch here. Keep it in step with getMarkerStyle, because loadItems calls both.
     */
    fun getActiveMarkerStyle(mapMark: MapMark): MarkerStyle {
        return when (mapMark) {
            is MapMark.ZaldeTro      -> mapStyleProvider.zaldeTroActiveMarkerStyle
            is MapMark.PlaceType    -> getActivePlaceMarkerStyle(mapMark)
            is MapMark.SavedWeatherPlace -> throw IllegalArgumentException("SavedWeatherPlace is not supported on map")
            is MapMark.PlaceLocation         -> throw IllegalArgumentException("SonarMark is not supported on map")
            is MapMark.HomePoint     -> throw IllegalArgumentException("HomePoint is not supported on map")

        }
    }

    /**
     * Each PlaceType subtype needs an entry here and in getPlaceMarkerStyle. A missing one in
     * either breaks loadItems for that place.
     */
    fun getActivePlaceMarkerStyle(place: MapMark.PlaceType): MarkerStyle {
        return when (place) {
            is MapMark.PlaceType.Place2 -> mapStyleProvider.placeMarkerActiveStyle
            is MapMark.PlaceType.FishingSpot -> mapStyleProvider.fishingSpotMarkerActiveStyle
            is MapMark.PlaceType.Warning -> mapStyleProvider.warningMarkerActiveStyle
            is MapMark.PlaceType.Dock -> mapStyleProvider.dockMarkerActiveStyle
            is MapMark.PlaceType.Camping -> mapStyleProvider.campingMarkerActiveStyle
            is MapMark.PlaceType.Parking -> mapStyleProvider.parkingMarkerActiveStyle
            is MapMark.PlaceType.Shop -> mapStyleProvider.shopMarkerActiveStyle
        }
    }

    fun getPlaceMarkerStyle(place: MapMark.PlaceType): MarkerStyle {
        return when (place) {
            is MapMark.PlaceType.Place2 -> mapStyleProvider.placeMarkerStyle
            is MapMark.PlaceType.FishingSpot -> mapStyleProvider.fishingSpotMarkerStyle
            is MapMark.PlaceType.Warning -> mapStyleProvider.warningMarkerStyle
            is MapMark.PlaceType.Dock -> mapStyleProvider.dockMarkerStyle
            is MapMark.PlaceType.Camping -> mapStyleProvider.campingMarkerStyle
            is MapMark.PlaceType.Parking -> mapStyleProvider.parkingMarkerStyle
            is MapMark.PlaceType.Shop -> mapStyleProvider.shopMarkerStyle
        }
    }

    fun getMarkerStyle(mapMark: MapMark): MarkerStyle {
        return when (mapMark) {
            is MapMark.ZaldeTro -> mapStyleProvider.zaldeTroMarkerStyle
            is MapMark.PlaceType -> getPlaceMarkerStyle(mapMark)
            is MapMark.SavedWeatherPlace -> throw IllegalArgumentException("SavedWeatherPlace is not supported on map")
            is MapMark.PlaceLocation -> throw IllegalArgumentException("SonarMark is not supported on map")
            is MapMark.HomePoint -> throw IllegalArgumentException("HomePoint is not supported on map")
        }
    }

}
