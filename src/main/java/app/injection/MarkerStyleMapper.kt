/*
 * Turns a stored Mark into a TypedMarker for the map. It picks the marker's normal and active
 * MarkerStyle from the injected MapStyles, based on the MapMark subtype. getMarker passes the
 * mark's data to getMarkerStyle and getActiveMarkerStyle. Those two use the ZaldeTro styles
 * directly and hand PlaceType marks to the per-place functions. The saved weather place, place
 * location and home point subtypes throw IllegalArgumentException instead of giving a style.
 */
package app.injection

import app.marker.TypedMarker
import app.marks3.Mark
import app.marks3.toStorageKeyOfMark
import app.marks.mapping.toPlaceId
import com.rallevia.styles.MarkerStyle
import eu.eldenia.features.marks.domain.entity.MapMark
import map.elements.MapStyles

/**
 * Keeps no state of its own beyond the style provider, so every style comes straight from
 * MapStyles on each call.
 */
class MarkerStyleMapper(
    private val mapStyleProvider: MapStyles
) : ItemLoader {

    override fun getMarker(mark: Mark, active: Boolean): TypedMarker {
        // Both styles are resolved here whatever the value of active. So a mark whose subtype has
        // no style throws even when active is false, and the flag itself is passed through
        // unchanged.
        return TypedMarker(
            identifier = mark.id,
            type = mark.toStorageKeyOfMark(),
            subtype = mark.markData.toPlaceId(),
            lat = mark.latitude,
            lng = mark.longitude,
            active = active,
            normalStyle = getMarkerStyle(mark.markData),
            activeStyle = getActiveMarkerStyle(mark.markData),
        )
    }

    /**
     * Same as getMarker(mark, active) with the marker starting inactive.
     */
    override fun getMarker(mark: Mark): TypedMarker {
        return getMarker(mark, active = false)
    }


    /**
     * This `when` lists every MapMark subtype with no else branch, so a new subtype forces a
     * branch here. Keep it in step with getMarkerStyle, because getMarker calls both.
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
     * either breaks getMarker for that place.
     */
    fun getActivePlaceMarkerStyle(place: MapMark.PlaceType): MarkerStyle {
        return when (place) {
            is MapMark.PlaceType.Place -> mapStyleProvider.placeMarkerActiveStyle
            is MapMark.PlaceType.FishingSpot -> mapStyleProvider.fishingSpotMarkerActiveStyle
            is MapMark.PlaceType.Warning -> mapStyleProvider.warningMarkerActiveStyle
            is MapMark.PlaceType.Dock -> mapStyleProvider.dockMarkerActiveStyle
            is MapMark.PlaceType.Camping -> mapStyleProvider.campingMarkerActiveStyle
            is MapMark.PlaceType.Parking -> mapStyleProvider.parkingMarkerActiveStyle
            is MapMark.PlaceType.Shop -> mapStyleProvider.shopMarkerActiveStyle
        }
    }

    /**
     * Normal-style counterpart of getActivePlaceMarkerStyle. For example, a Dock place gets
     * dockMarkerStyle here and dockMarkerActiveStyle there.
     */
    fun getPlaceMarkerStyle(place: MapMark.PlaceType): MarkerStyle {
        return when (place) {
            is MapMark.PlaceType.Place -> mapStyleProvider.placeMarkerStyle
            is MapMark.PlaceType.FishingSpot -> mapStyleProvider.fishingSpotMarkerStyle
            is MapMark.PlaceType.Warning -> mapStyleProvider.warningMarkerStyle
            is MapMark.PlaceType.Dock -> mapStyleProvider.dockMarkerStyle
            is MapMark.PlaceType.Camping -> mapStyleProvider.campingMarkerStyle
            is MapMark.PlaceType.Parking -> mapStyleProvider.parkingMarkerStyle
            is MapMark.PlaceType.Shop -> mapStyleProvider.shopMarkerStyle
        }
    }

    /**
     * getMarker calls this for the normal style. Its three throwing branches must match those in
     * getActiveMarkerStyle, or one of the two calls fails for a mark the other accepts.
     */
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
