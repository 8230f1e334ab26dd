/*
 * Turns bathymetry polygons, a location's accuracy radius, marks, travel paths, depth popups and
 * PrireTia points into map vector elements and markers, placing every coordinate through the
 * injected Projection. Polygon mapping runs on the injected dispatcher. Each polygon's outer ring
 * and holes are projected point by point and paired with a style that MapStyleProvider picks by
 * the polygon's index. Markers carry an android Location built from the mark's latitude and
 * longitude, and their pos is set by projecting those same coordinates. Style choice branches on
 * MarkType, and SonarMark and SavedWeatherPlace are rejected with IllegalArgumentException.
 */
package eu.eldenia.app.feature.map.provider

import android.location.Location
import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.core.MapPosVectorVector
import com.rallevia.geometry.PolygonGeometry
import com.rallevia.projections.Projection
import com.rallevia.styles.PolygonStyle
import com.rallevia.vectorelements.Line
import com.rallevia.vectorelements.Polygon
import com.rallevia.vectorelements.VectorElementVector
import eu.eldenia.app.feature.map.data.DeeperMapData
import eu.eldenia.app.feature.map.style.MapStyleProvider
import eu.eldenia.app.mark.domain.model.Mark
import eu.eldenia.app.mark.domain.model.MarkType
import eu.eldenia.app.modules.map.marker.PrireTiaMarker
import eu.eldenia.app.modules.map.marker.MapMarker2
import eu.eldenia.app.modules.datasession.model.PrireTia
import eu.eldenia.app.modules.datasession.model.Location2
import eu.eldenia.features.bathymetry.data.model.BathymetryData
import eu.eldenia.features.bathymetry.geometry.BathymetryPoint
import eu.eldenia.features.bathymetry.geometry.BathymetryPolygon
import eu.eldenia.core.EventData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class MapDataProviderImpl(private val projection: Projection,
                                   private val mapStyleProvider: MapStyleProvider,
                                   private val defaultDispatcher: CoroutineDispatcher) : MapDataProvider {

    override suspend fun mapDynamicPolygons(data: BathymetryData): EventData {
        // withContext suspends the caller until the whole vector is built on defaultDispatcher, so
        // the caller's thread is not occupied by the projection work.
        return withContext(defaultDispatcher) {
            DeeperMapData.Bathymetry.Polygon.Dynamic(mapToVectorElementVector(data))
        }
    }

    override suspend fun mapStaticPolygons(data: BathymetryData): EventData {
        return withContext(defaultDispatcher) {
            DeeperMapData.Bathymetry.Polygon.Static(mapToVectorElementVector(data))
        }
    }

    /**
     * Areas are inserted before outlines, so in the returned vector every area polygon precedes
     * every outline polygon.
     */
    private fun mapToVectorElementVector(data: BathymetryData): VectorElementVector {
        return VectorElementVector().apply {
            insertPolygonsIntoContainer(this, data.areas) { index ->
                mapStyleProvider.getBathymetricAreaStyle(index)
            }
            insertPolygonsIntoContainer(this, data.outlines) { index ->
                mapStyleProvider.getPolygonOutlineStyle(index)
            }
        }
    }

    /**
     * The style lambda gets polygon.index, not the polygon's position in the collection. An empty
     * collection adds nothing to the container.
     */
    private fun insertPolygonsIntoContainer(
        vectorElementVector: VectorElementVector,
        collection: Collection<BathymetryPolygon>,
        styleFor: (Int) -> PolygonStyle) {
        collection
            .forEach { polygon ->
                val polygonGeometry = buildPolygonGeometry(polygon)
                val polygonStyle = styleFor(polygon.index)

                vectorElementVector.add(Polygon(polygonGeometry, polygonStyle))
            }
    }

    /**
     * The outer ring goes into mapPosVector, and each hole becomes its own MapPosVector inside
     * mapPosVectorVector. A polygon without holes yields an empty hole list.
     */
    private fun buildPolygonGeometry(polygon: BathymetryPolygon): PolygonGeometry {
        val mapPosVector = MapPosVector()
        val mapPosVectorVector = MapPosVectorVector()

        polygon.points.forEach {
            mapPosVector.add(getAsMapPos(it))
        }

        polygon.holes.forEach { bathymetricHole ->
            val holeMapPosVector = MapPosVector()
            bathymetricHole.points.forEach {
                holeMapPosVector.add(getAsMapPos(it))
            }
            mapPosVectorVector.add(holeMapPosVector)
        }

        return PolygonGeometry(mapPosVector, mapPosVectorVector)
    }

    /**
     * Latitude is passed first, matching the argument order that fromLatLong is given everywhere
     * in this class.
     */
    private fun getAsMapPos(bathymetryPoint: BathymetryPoint): MapPos {
        return projection.fromLatLong(bathymetryPoint.lat, bathymetryPoint.lng)
    }

    /**
     * Builds numbers + 1 = 51 points on a circle whose radius is the accuracy in metres. The metre
     * offsets are turned into degrees with a flat-earth approximation around the origin and then
     * projected.
     */
    override fun createAccuracyCircle(location: Location2): MapPosVector {
        val numbers = 50

        val accuracyValue = location.accuracy
        val originLatitude = location.lat
        val originLongitude = location.lng

        val mapValues = MapPosVector()

        // The last point wraps back to angle 0 and closes the circle
        for (i in 0 until numbers + 1) {
            // The angle steps by 2π/50, which is 7.2 degrees. At i = 50, i % numbers is 0, so the
            // last point repeats the first.
            val moving = (i % numbers) * (2 * Math.PI) / numbers

            val sin = Math.sin(moving)
            val cos = Math.cos(moving)

            // x is the east offset and y the north offset in metres. At angle 0, x equals the full
            // accuracy and y is 0.
            val x = accuracyValue.toDouble() * cos
            val y = accuracyValue.toDouble() * sin

            // The north offset divided by the radius gives radians of latitude, and RAD_TO_DEG
            // converts them to degrees.
            val latitude = originLatitude + y / EARTH_RADIUS_METERS * RAD_TO_DEG
            // The east offset is divided by cos(latitude) because a degree of longitude gets
            // shorter away from the equator. For a 10 m accuracy at angle 0 it adds about
            // 0.0000898 degrees at the equator and about 0.0001797 degrees at latitude 60, where
            // the cosine is 0.5.
            val longitude = originLongitude + x / EARTH_RADIUS_METERS * RAD_TO_DEG / Math.cos(originLatitude * Math.PI / 180)

            mapValues.add(fromLatLngToWGS84(latitude, longitude))
        }

        return mapValues
    }

    override fun fromLatLngToWGS84(latitude: Double, longitude: Double): MapPos =
        projection.fromLatLong(latitude, longitude)

    /**
     * The MapPos returned by toLatLong is read with x as latitude and y as longitude.
     */
    override fun fromWGS84ToLatLng(mapPos: MapPos): Location2 {
        val value: MapPos = projection.toLatLong(mapPos.x, mapPos.y)
        return Location2(lat = value.x, lng = value.y)
    }

    /**
     * The normal and active styles are resolved before the marker is built, so an unsupported
     * MarkType throws before any marker exists.
     */
    override fun mapMark(mark: Mark): MapMarker2 {
        val location = getLocation(mark.lat, mark.lng)
        val normalStyle = getNormalStyle(mark.markType)
        val activeStyle = getActiveStyle(mark.markType)

        return MapMarker2(id = mark.id,
            normalMarkerStyle = normalStyle,
            activeMarkerStyle = activeStyle,
            objectRef = location).apply {
            pos = fromLatLngToWGS84(location.latitude, location.longitude)
        }
    }

    /**
     * Both style slots receive the active style, so the marker looks active in either state.
     */
    override fun mapSelectedMark(mark: Mark): MapMarker2 {
        val location = getLocation(mark.lat, mark.lng)
        val activeStyle = getActiveStyle(mark.markType)

        return MapMarker2(
            mark.id,
            activeStyle,
            activeStyle,
            location
        ).apply {
            pos = fromLatLngToWGS84(location.latitude, location.longitude)
        }
    }

    /**
     * Plain marks use the ZaldeTro style. Place types go on to getMapPlaceStyle, which has one
     * style getter per subtype.
     */
    private fun getNormalStyle(markType: MarkType) = when (markType) {
        is MarkType.ZaldeTro -> mapStyleProvider.getZaldeTroMarkerStyle()
        is MarkType.PlaceMarkType -> getMapPlaceStyle(markType)
        is MarkType.SonarMark -> throw IllegalArgumentException("SonarMark is not supported on map")
        is MarkType.SavedWeatherPlace -> throw IllegalArgumentException("SavedWeatherPlace is not supported on map")
    }

    private fun getMapPlaceStyle(type: MarkType.PlaceMarkType) = when (type) {
        is MarkType.PlaceMarkType.Place -> mapStyleProvider.getPlaceMarkerStyle()
        is MarkType.PlaceMarkType.FishingSpot -> mapStyleProvider.getFishingSpotMarkerStyle()
        is MarkType.PlaceMarkType.Warning -> mapStyleProvider.getWarningMarkerStyle()
        is MarkType.PlaceMarkType.Dock -> mapStyleProvider.getDockMarkerStyle()
        is MarkType.PlaceMarkType.Camping -> mapStyleProvider.getCampingMarkerStyle()
        is MarkType.PlaceMarkType.Parking -> mapStyleProvider.getParkingMarkerStyle()
        is MarkType.PlaceMarkType.Shop -> mapStyleProvider.getShopMarkerStyle()
    }

    /**
     * Mirrors getNormalStyle branch for branch and throws for the same two types.
     */
    private fun getActiveStyle(markType: MarkType) = when (markType) {
        is MarkType.ZaldeTro -> mapStyleProvider.getZaldeTroActiveMarkerStyle()
        is MarkType.PlaceMarkType -> getMapPlaceActiveStyle(markType)
        is MarkType.SonarMark -> throw IllegalArgumentException("SonarMark is not supported on map")
        is MarkType.SavedWeatherPlace -> throw IllegalArgumentException("SavedWeatherPlace is not supported on map")
    }

    private fun getMapPlaceActiveStyle(markType: MarkType.PlaceMarkType) = when (markType) {
        is MarkType.PlaceMarkType.Place -> mapStyleProvider.getPlaceMarkerActiveStyle()
        is MarkType.PlaceMarkType.FishingSpot -> mapStyleProvider.getFishingSpotMarkerActiveStyle()
        is MarkType.PlaceMarkType.Warning -> mapStyleProvider.getWarningMarkerActiveStyle()
        is MarkType.PlaceMarkType.Dock -> mapStyleProvider.getDockMarkerActiveStyle()
        is MarkType.PlaceMarkType.Camping -> mapStyleProvider.getCampingMarkerActiveStyle()
        is MarkType.PlaceMarkType.Parking -> mapStyleProvider.getParkingMarkerActiveStyle()
        is MarkType.PlaceMarkType.Shop -> mapStyleProvider.getShopMarkerActiveStyle()
    }

    /**
     * The coordinates are copied into an android Location, which mapMark and mapSelectedMark pass
     * as the marker's objectRef.
     */
    private fun getLocation(latitude: Double, longitude: Double) = Location("").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * The popup content comes from mapStyleProvider, and this method only wraps it in an
     * AddDepthPopup event.
     */
    override fun createDepthPopup(mapPos: MapPos, text: String): EventData {
        val depthPopup = mapStyleProvider.getDepthPopup(mapPos, text)
        return DeeperMapData.DepthPopup.AddDepthPopup(depthPopup)
    }

    /**
     * Vertices follow the order of the list. An empty list produces a Line with no points.
     */
    override fun createTravelLine(data: List<Location2>): EventData {
        val mapPosVector = MapPosVector().apply {
            data.forEach {
                add(fromLatLngToWGS84(it.lat, it.lng))
            }
        }

        val polyline = Line(mapPosVector, mapStyleProvider.getTravelPathStyle())
        return DeeperMapData.Position.TravelLine(polyline)
    }

    /**
     * The Location here only carries the coordinates over to pos. The marker keeps the id and
     * depth from prireTia.
     */
    override fun createPrireTiaMarker(prireTia: PrireTia): PrireTiaMarker {
        val location = Location("").apply {
            latitude = prireTia.location.lat
            longitude = prireTia.location.lng
        }
        val normalStyle = mapStyleProvider.getPrireTiaStyle()
        val activeStyle = mapStyleProvider.getActivePrireTiaStyle()

        return PrireTiaMarker(prireTia.id, normalStyle, activeStyle, prireTia.depth).apply {
            pos = fromLatLngToWGS84(location.latitude, location.longitude)
        }
    }

    companion object {
        /**
         * This is the WGS84 equatorial radius in metres. It sets the metres-to-degrees scale in
         * createAccuracyCircle.
         */
        private const val EARTH_RADIUS_METERS = 6378137.0
        /**
         * About 57.2958 degrees per radian.
         */
        private const val RAD_TO_DEG = 180.0 / Math.PI
    }
}
