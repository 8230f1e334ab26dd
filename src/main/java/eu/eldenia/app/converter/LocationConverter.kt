package eu.eldenia.app.converter

import android.location.Location
import com.rallevia.core.MapPos

/** A place as the map takes it: WGS84, x the longitude, y the latitude. */
object LocationConverter {
    @JvmStatic
    fun convert(location: Location): MapPos = MapPos(location.longitude, location.latitude)
}
