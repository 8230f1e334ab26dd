package eu.eldenia.app.mark

import android.location.Location
import androidx.annotation.DrawableRes
import app.marks3.Mark
import eu.eldenia.fishdeeper.R
import eu.eldenia.features.marks.domain.entity.MapMark

/**
 * What the review screens show of one mark: a place, or a catch (zalde tro); the location screens,
 * the mark's icon and where it is.
 */
sealed class MarkDetailData {
    @get:DrawableRes
    open val icon: Int get() = 0

    /** Where the mark is; null where a screen does not need it. */
    open val position: Location? get() = null

    data class MarkPosition(@DrawableRes override val icon: Int, override val position: Location) : MarkDetailData() {
        companion object {
            /** A mark's place, with the icon of a catch or of a place. */
            fun of(mark: Mark) = MarkPosition(
                if (mark.markData is MapMark.ZaldeTro) R.drawable.ic_map_catch_log_marker else R.drawable.ic_marks_place,
                Location("mark").apply {
                    latitude = mark.latitude
                    longitude = mark.longitude
                },
            )
        }
    }

    data class PlaceDetails(
        val name: String,
        @DrawableRes val iconRes: Int,
        val placeName: String?,
        val note: String?,
        val coordinates: String,
        val type: MapMark.PlaceType = MapMark.PlaceType.Place,
    ) : MarkDetailData() {
        /** What the user wrote about the place: the note. */
        val description: String? get() = note
    }

    /**
     * lengthAndWeight is null when the catch has neither a length nor a weight. The edit screen
     * fills its fields from length, weight, fish, comment and time.
     */
    data class ZaldeTroDetails(
        val title: String,
        val subtitle: String,
        val lengthAndWeight: String?,
        val note: String?,
        val bait: String?,
        val technique: String?,
        val coordinates: String,
        val length: String? = null,
        val weight: String? = null,
        val fish: String = title,
        val comment: String = note.orEmpty(),
        val time: String = "",
    ) : MarkDetailData()
}

/** A mark's position as the review screens show (and copy) it: latitude, longitude, 6 decimals. */
internal fun formatCoordinates(latitude: Double, longitude: Double): String =
    String.format(java.util.Locale.US, "%.6f, %.6f", latitude, longitude)
