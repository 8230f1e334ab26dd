/*
 * Builds the map's vector elements: popups, path lines, waypoint markers, bathymetry polygon
 * layers and concentric casting-radius rings. Styles come from MapStyles, and coordinates are
 * converted through the injected Projection. A single circle helper offsets points in metres
 * around a Location and projects each one, and it serves both the accuracy circle and the casting
 * rings. Bathymetry layers are assembled on the injected dispatcher, so callers suspend while the
 * geometry is built.
 */
package map.elements

import android.location.Location
import casting.displayValue
import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.core.MapPosVectorVector
import com.rallevia.geometry.PolygonGeometry
import com.rallevia.projections.Projection
import com.rallevia.styles.PolygonStyle
import com.rallevia.vectorelements.BalloonPopup
import com.rallevia.vectorelements.Line
import com.rallevia.vectorelements.Polygon
import com.rallevia.vectorelements.VectorElementVector
import app.location2.ResourceProvider
import app.location2.FDSheetDefaults as RoundingUtils
import app.components.ItemList
import app.depth.BathymetryDataModel
import eu.eldenia.features.map.domain.entity.CastingRadiusRange
import app.geo4.GeoPoint
import app.geo4.GeoPolygon
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.map.CastingLevel
import app.map.CastingRadiusVector as CastingRadiusRange2
import app.map.degToRad
import app.map.radToDeg
import app.marker.SwitchableMarker
import app.map3.AppStrings
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class MapOverlayFactory(
    private val projection: Projection,
    private val mapStyleProvider: MapStyles,
    private val defaultDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider
) : MapElementFactory {

    override fun createLabelPopup(mapPos: MapPos, text: String): BalloonPopup =
        mapStyleProvider.getDepthPopup(mapPos, text)

    /**
     * Current and target popups share createBalloon and differ only in the localized label fetched
     * from the resource provider.
     */
    override fun createCurrentPopup(mapPos: MapPos): BalloonPopup =
        createBalloon(mapPos, resourceProvider.getString(AppStrings.CURRENT))

    override fun createTargetPopup(mapPos: MapPos): BalloonPopup =
        createBalloon(mapPos, resourceProvider.getString(AppStrings.TARGET))

    /**
     * Points are copied in order into a native MapPosVector; an empty list hands an empty vector
     * to Line.
     */
    override fun createPath(data: List<MapPos>): Line {
        val path = MapPosVector()
        for (point in data) path.add(point)
        return Line(path, mapStyleProvider.getTravelPathStyle())
    }

    /**
     * Both route fetches run the same buildVectors work on the injected dispatcher, so for the
     * same model they produce equal content.
     */
    override suspend fun fetchRoute(bathymetry: BathymetryDataModel): VectorElementVector =
        withContext(defaultDispatcher) { buildVectors(bathymetry) }

    override suspend fun fetchRouteDetails(bathymetry: BathymetryDataModel): VectorElementVector =
        withContext(defaultDispatcher) { buildVectors(bathymetry) }

    override fun createWaypoint(id: Long, lat: Double, lng: Double, active: Boolean): SwitchableMarker {
        val prireTiaStyle = mapStyleProvider.getPrireTiaStyle()
        val activePrireTiaStyle = mapStyleProvider.getActivePrireTiaStyle()
        return SwitchableMarker(id, lat, lng, active, prireTiaStyle, activePrireTiaStyle)
    }

    /**
     * Builds up to four circles, each a third of the range smaller than the previous one,
     * with a secondary circle between them when the gap is wide enough.
     */
    override fun calculateCastingRadius(
        location: Location,
        castingRadiusRange: CastingRadiusRange
    ): List<CastingRadiusRange2> {
        val result = mutableListOf<CastingRadiusRange2>()
        // One ring step; with a range of 90 and a step of 30, main rings come out at 90, 60 and 30
        // before the base reaches 0.
        val unit = RoundingUtils.roundUp(castingRadiusRange.value / 3)
        var baseRange = castingRadiusRange.copy()
        for (ring in 0 until 4) {
            // Candidate secondary ring half a step inside the current main ring, e.g. 75 for a
            // main ring of 90 with step 30.
            val innerRadiusRange = baseRange.copy(value = baseRange.value - unit / 2)
            val outerCircle = createCircle(location, baseRange.displayValue, 72)
            // Points at 0, 90, 180 and 270 degrees of the 72-segment circle
            val markerPositions = ArrayList<MapPos>(4)
            for (index in 0 until 4) {
                markerPositions.add(outerCircle[index * 18])
            }
            result.add(
                CastingRadiusRange2(
                    outerCircle,
                    CastingLevel.Main,
                    baseRange.value.toInt().toString(),
                    ItemList(markerPositions)
                )
            )
            // A secondary ring is drawn only when the whole-unit half-step gap is at least 10 and
            // the inner radius is at least half the main one; for 90 and 75 the gap 15 gives 15/10
            // = 1 and 150 - 90 ≥ 0, so it is added.
            if ((baseRange.value - innerRadiusRange.value).toInt()/10 > 0 && innerRadiusRange.value*2-baseRange.value >= 0 ) {
                result.add(
                    CastingRadiusRange2(
                        createCircle(location, innerRadiusRange.displayValue, 72),
                        CastingLevel.Secondary,
                        innerRadiusRange.value.toInt().toString()
                    )
                )
            }
            // Stopping once the base reaches zero or below keeps createCircle from getting a
            // non-positive radius.
            baseRange = baseRange.copy(value = baseRange.value - unit)
            if (baseRange.value <= 0) break
        }

        return result
    }


    override fun toMapPosVector(location: Location): MapPosVector =
        createCircle(location, location.accuracy, 50)

    override fun toLocation(mapPos: MapPos): Location {
        // The projection result is read with x as latitude and y as longitude.
        val point = projection.toLatLong(mapPos.x, mapPos.y)
        return Location("").apply {
            latitude = point.x
            longitude = point.y
        }
    }

    private fun addPolygons(
        vector: VectorElementVector,
        polygons: Collection<GeoPolygon>,
        polygonStyle: (Int) -> PolygonStyle
    ) {
        for (polygon in polygons) {
            vector.add(
                Polygon(
                    toPolygonGeometry(polygon),
                    polygonStyle(polygon.index)
                )
            )
        }
    }

    private fun fromLatLongToMapPos(lat: Double, lng: Double): MapPos =
        projection.fromLatLong(lat, lng)

    /**
     * GeoPoints are placed with longitude as x and latitude as y, without the projection call that
     * circle points go through.
     */
    private fun toMapPos(point: GeoPoint): MapPos = MapPos(point.lng, point.lat)

    /**
     * The outer ring and each hole are copied vertex by vertex; a polygon with no holes gets an
     * empty hole list.
     */
    private fun toPolygonGeometry(polygon: GeoPolygon): PolygonGeometry {
        val vertices = MapPosVector()
        val holes = MapPosVectorVector()
        for (vertex in polygon.vertices) {
            vertices.add(toMapPos(vertex))
        }
        for (hole in polygon.holes) {
            val out = MapPosVector()
            for (vertex in hole.vertices) {
                out.add(toMapPos(vertex))
            }
            holes.add(out)
        }
        return PolygonGeometry(vertices, holes)
    }


    /** Closed circle of the given radius in metres around the location, with segments + 1 points. */
    private fun createCircle(
        location: Location,
        radius: Float,
        segments: Int
    ): MapPosVector {
        val result = MapPosVector()
        val latD = location.latitude
        val lonD = location.longitude
        // WGS84 equatorial radius; dividing metre offsets by it gives angular offsets in radians.
        val mPerRad = 6378137.0

        // The inclusive range together with i % segments makes the last point repeat the first,
        // which closes the ring; 72 segments give 73 points spaced 5° apart.
        for (i in 0..segments) {
            val angle = (i % segments) * (2 * PI) / segments
            val dx = radius * cos(angle)
            val dy = radius * sin(angle)

            val latMeters = dy / mPerRad
            val lonMeters = dx / mPerRad

            // The longitude offset is divided by cos(latitude) because a degree of longitude spans
            // fewer metres away from the equator.
            result.add(fromLatLongToMapPos(latD + radToDeg(latMeters), lonD + radToDeg(lonMeters) / cos(degToRad(latD))))
        }

        return result
    }


    /**
     * Coordinates go to WGS84 and are formatted in the default locale with at most six decimals,
     * with y passed before x.
     */
    private fun createBalloon(pos: MapPos, label: String): BalloonPopup {
        val coordinates = projection.toWgs84(pos)
        val formatter = NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 6
            minimumIntegerDigits = 1
        }
        return mapStyleProvider.getPopularSpotBalloonPopup(
            pos,
            formatter.format(coordinates.y),
            formatter.format(coordinates.x),
            label
        )
    }

    private fun buildVectors(model: BathymetryDataModel): VectorElementVector {
        val vector = VectorElementVector()
        // Bounding boxes are added before the bathymetric areas, and each polygon is styled by its
        // index.
        addPolygons(vector, model.boundingBoxes, mapStyleProvider::getPolygonOutlineStyle)
        addPolygons(vector, model.polygons, mapStyleProvider::getBathymetricAreaStyle)
        return vector
    }
}
