/*
 * Builds the map styles the app hands to the map layer. CSS strings for global bathymetry, water
 * info, fishing spots and boat ramps come from StyleBuilder objects that hold shared, mutable
 * style elements; marker, line, polygon, text and balloon popup styles are built fresh on each
 * call from drawables and the companion constants. Setters change the enabled flags, units, font
 * or color scheme of those shared elements, so they affect only CSS built afterwards. Marker
 * bitmaps are converted once per drawable id and cached, and each active marker variant uses a
 * larger size and a higher placement priority than its normal one.
 */
package eu.eldenia.app.feature.map.style

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import casting.DepthUnit
import com.rallevia.core.BinaryData
import com.rallevia.core.MapPos
import com.rallevia.core.Variant
import com.rallevia.graphics.Bitmap
import com.rallevia.graphics.Color
import com.rallevia.styles.AnimationStyle
import com.rallevia.styles.AnimationStyleBuilder
import com.rallevia.styles.AnimationType
import com.rallevia.styles.BalloonPopupMargins
import com.rallevia.styles.BalloonPopupStyleBuilder
import com.rallevia.styles.BillboardOrientation
import com.rallevia.styles.LineJoinType
import com.rallevia.styles.LineStyle
import com.rallevia.styles.LineStyleBuilder
import com.rallevia.styles.MarkerStyle
import com.rallevia.styles.MarkerStyleBuilder
import com.rallevia.styles.PolygonStyle
import com.rallevia.styles.PolygonStyleBuilder
import com.rallevia.styles.TextStyle
import com.rallevia.styles.TextStyleBuilder
import com.rallevia.utils.BitmapUtils
import com.rallevia.vectorelements.BalloonPopup
import com.lanreren.deeper.bathymetry.StyleBuilder
import com.lanreren.deeper.bathymetry.colorscheme.ColorScheme
import com.lanreren.deeper.bathymetry.styleelements.DefaultOutlineLayersStyle
import com.lanreren.deeper.bathymetry.styleelements.DepthLabelsMarkerStyle
import com.lanreren.deeper.bathymetry.styleelements.DepthLabelsTextStyle
import com.lanreren.deeper.bathymetry.styleelements.GlobalBathymetryMarkerStyle
import com.lanreren.deeper.bathymetry.styleelements.GlobalBathymetryPolygonsStyle
import com.lanreren.deeper.bathymetry.styleelements.POIStyle
import com.lanreren.deeper.bathymetry.styleelements.WaterCardIconStyle
import convert.ColorConverter
import eu.eldenia.fishdeeper.R
import app.style.BathymetryStyleSettings
import app.style.DronePathStyleProvider
import app.style.FishingSpotStyleProvider
import app.style.PolygonStyleProvider
import map.elements.MapStyles
import ui.extensions.dpToPx
import ui.extensions.toBitmap
import java.io.ByteArrayOutputStream

private const val BoatRampStyleAsset = "assets://styles/ic_boat_ramp.png"

private const val FishingSpotStyleAsset = "assets://styles/ic_fishing_spot.png"

class MapStyleProviderImpl(private val context: Context) : MapStyles, FishingSpotStyleProvider,
    BathymetryStyleSettings, PolygonStyleProvider, DronePathStyleProvider {

    /**
     * Shared with globalBathymetryPolygonsStyle; setGlobalBathymetryColorScheme() updates it in
     * place, so the next getGlobalBathymetryCSS() call picks up the new values.
     */
    private val colorScheme = ColorScheme()

    /**
     * Toggled together with globalBathymetryPolygonsStyle; getGlobalBathymetryEnabled() is true
     * only when both are on.
     */
    private val outlineLayersStyle = DefaultOutlineLayersStyle()

    // BATHYMETRY
    private val globalBathymetryMarkerStyle = GlobalBathymetryMarkerStyle()
    private val globalBathymetryPolygonsStyle = GlobalBathymetryPolygonsStyle(colorScheme)
    private val depthLabelsTextStyle = DepthLabelsTextStyle()
    private val depthLabelsMarkerStyle = DepthLabelsMarkerStyle()

    // WATER INFO
    private val globalWaterCardIconStyle = WaterCardIconStyle("name")
    /**
     * Same element type as globalWaterCardIconStyle but built with "waters" instead of "name";
     * only waterInfoCssStyleBuilder contains it.
     */
    private val waterInfoIconStyle = WaterCardIconStyle("waters")

    /**
     * Converted marker bitmaps keyed by drawable resource id, filled by getMarkerStyleBuilder() on
     * first use, so each drawable is converted only once.
     */
    private val bitmapMap = mutableMapOf<Int, Bitmap>()

    // STYLE BUILDERS
    private val cssStyleBuilder = StyleBuilder().apply {
        // These elements make up the global bathymetry CSS; the globalBathymetryMarkerStyle
        // instance is also added to waterInfoCssStyleBuilder, so a change to it reaches both CSS
        // strings.
        addElement(outlineLayersStyle)
        addElement(globalBathymetryMarkerStyle)
        addElement(globalBathymetryPolygonsStyle)

        addElement(depthLabelsMarkerStyle)
        addElement(depthLabelsTextStyle)
        addElement(globalWaterCardIconStyle)
    }

    private val waterInfoCssStyleBuilder = StyleBuilder().apply {
        addElement(globalBathymetryMarkerStyle)
        addElement(waterInfoIconStyle)
    }

    private val fishingSpotStyle = POIStyle("assets://styles/ic_fishing_spot.png")

    /**
     * A separate marker instance reading the "pois" source, so its enabled flag follows the
     * fishing spot toggle and not the global bathymetry one.
     */
    private val fishingSpotMarkerStyle = GlobalBathymetryMarkerStyle(
        sourceName = "pois"
    ).apply {
        setFillColor("#13BE2D")
    }

    /**
     * The marker is added from zoom 13 and the icon from zoom 15, so at zoom 14 only the marker is
     * styled; getFishingSpotsCSS() builds with these thresholds.
     */
    private val fishingSpotStyleBuilder = StyleBuilder().apply {
        addElementWithMinZoomLevel(fishingSpotMarkerStyle, 13f)
        addElementWithMinZoomLevel(fishingSpotStyle, 15f)
    }

    private val boatRampStyle = POIStyle("assets://styles/ic_boat_ramp.png")

    private val boatRampMarkerStyle = GlobalBathymetryMarkerStyle(
        sourceName = "pois"
    ).apply {
        setFillColor("#555F6C")
    }

    /**
     * Same 13 and 15 zoom split as the fishing spots, for boat ramps.
     */
    private val boatRampStyleBuilder = StyleBuilder().apply {
        addElementWithMinZoomLevel(boatRampMarkerStyle, 13f)
        addElementWithMinZoomLevel(boatRampStyle, 15f)
    }

    /**
     * Lazy because it needs the context for dp conversion; built once and reused by every popup
     * from getDepthPopup().
     */
    private val depthMarkerStyle by lazy {
        val styleBuilder = BalloonPopupStyleBuilder()

        styleBuilder.setLeftMargins(BalloonPopupMargins(0, 0, 0, 0))
        // Horizontal title padding is converted from 4 dp, while the vertical margins use
        // DEPTH_MARKER_VERTICAL_MARGIN as given, without conversion.
        val padding = context.dpToPx(4.0f).toInt()
        styleBuilder.setTitleMargins(
            BalloonPopupMargins(
                padding,
                DEPTH_MARKER_VERTICAL_MARGIN,
                padding,
                DEPTH_MARKER_VERTICAL_MARGIN
            )
        )
        styleBuilder.setPlacementPriority(DEPTH_MARKER_PLACEMENT_PRIORITY)
        styleBuilder.setCornerRadius(DEPTH_MARKER_CORNER_RADIUS)

        styleBuilder.animationStyle = getDefaultBalloonPopupAnimationStyle()

        val customPopupStyle = styleBuilder.buildStyle()

        customPopupStyle
    }

    // POLYGON STYLE
    private fun createPolygonLineStyleWith(@ColorInt color: Int): LineStyle {
        // The outline is derived from the fill color: brightness is raised by 20, then alpha is
        // set to 0.13, giving a lighter, faint outline. The local color declared on the next line
        // shadows the parameter from then on.
        val polygonLineStyleBuilder = LineStyleBuilder()
        val brightenedColor = ColorConverter.withBrightness(color, brightness = 20f)
        val color = ColorConverter.withAlpha(brightenedColor, alpha = 0.13f)
        polygonLineStyleBuilder.color = Color(color)
        polygonLineStyleBuilder.lineJoinType = LineJoinType.LINE_JOIN_TYPE_ROUND
        polygonLineStyleBuilder.stretchFactor = STRETCH_FACTOR
        polygonLineStyleBuilder.width = POLYGON_CORNER_LINE_WIDTH
        return polygonLineStyleBuilder.buildStyle()
    }

    /**
     * Keeps the builder's default orientation; getMarkerStyle() is the variant that also sets a
     * billboard orientation.
     */
    private fun getBaseMarkerStyle(
        @DrawableRes drawableResId: Int,
        size: Int,
        anchorPointX: Float,
        anchorPointY: Float,
        placementPriority: Int,
    ) : MarkerStyle {
        return getMarkerStyleBuilder(drawableResId, size, anchorPointX, anchorPointY, placementPriority).buildStyle()
    }

    private fun getMarkerStyle(
        @DrawableRes drawableResId: Int,
        size: Int,
        anchorPointX: Float,
        anchorPointY: Float,
        billboardOrientation: BillboardOrientation,
        placementPriority: Int,
    ) : MarkerStyle {
        val markerStyleBuilder =
            getMarkerStyleBuilder(drawableResId, size, anchorPointX, anchorPointY, placementPriority)
        markerStyleBuilder.orientationMode = billboardOrientation
        return markerStyleBuilder.buildStyle()
    }

    private fun getMarkerStyleBuilder(
        @DrawableRes drawableResId: Int,
        size: Int,
        anchorPointX: Float,
        anchorPointY: Float,
        placementPriority: Int,
    ) : MarkerStyleBuilder {
        // getOrPut converts a drawable only on its first request; later styles for the same id
        // reuse the cached bitmap.
        val bitmap = bitmapMap.getOrPut(drawableResId) {
            val drawable = context.toBitmap(drawableResId)
            BitmapUtils.createBitmapFromAndroidBitmap(drawable)
        }

        val markerStyleBuilder = MarkerStyleBuilder()
        markerStyleBuilder.bitmap = bitmap
        markerStyleBuilder.size = size.toFloat()
        markerStyleBuilder.scaleWithDPI = true
        markerStyleBuilder.placementPriority = placementPriority
        // Anchor offsets come from the caller, e.g. -0.87 on Y for ice hole markers and -0.9 for
        // the other marks.
        markerStyleBuilder.setAnchorPoint(anchorPointX, anchorPointY)

        return markerStyleBuilder
    }

    /**
     * The fill is transparent, so only the outline is drawn; its color is resolved through
     * ContextCompat.getColor from color, or from R.color.deeper_black when color is null, and then
     * given the requested alpha.
     */
    private fun getCastingRadiusStyle(
        alpha: Float,
        strokeWidth: Float,
        @ColorInt color: Int?
    ): PolygonStyle {
        val polygonStyleBuilder = PolygonStyleBuilder()
        polygonStyleBuilder.color = Color(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        )
        val lineStyleBuilder = com.rallevia.styles.LineStyleBuilder()
        lineStyleBuilder.color = Color(
            ColorConverter.withAlpha(
                ContextCompat.getColor(context, color ?: R.color.deeper_black),
                alpha
            )
        )
        lineStyleBuilder.lineJoinType = LineJoinType.LINE_JOIN_TYPE_ROUND
        lineStyleBuilder.width = strokeWidth
        polygonStyleBuilder.lineStyle = lineStyleBuilder.buildStyle()

        return polygonStyleBuilder.buildStyle()
    }

    /**
     * Each DepthUnit maps to its own text name for depthLabelsTextStyle; the when must be
     * exhaustive, so a new DepthUnit value will not compile here until it is mapped.
     */
    private fun getTextName(units: DepthUnit): String =
        when (units) {
            DepthUnit.Meter -> "[dl_m]"
            DepthUnit.Foot -> "[dl_ft]"
            DepthUnit.Fathom -> "[dl_fa]"
        }

    // FUNCTIONS

    override fun setGlobalBathymetryEnabled(value: Boolean) {
        // Polygons and outline layers are switched together; the depth labels have their own
        // setter.
        globalBathymetryPolygonsStyle.setEnabled(value)
        outlineLayersStyle.setEnabled(value)
    }

    /**
     * Built on each call, so it reflects the toggles and color scheme set up to that moment.
     */
    override fun getGlobalBathymetryCSS(): String = cssStyleBuilder.build()

    override fun setGlobalBathymetryColorScheme(value: List<Long>) = colorScheme.updateValues(value)

    override fun getWaterInfoCSS(): String = waterInfoCssStyleBuilder.build()

    override fun setGlobalBathymetryDepthLabelsEnabled(value: Boolean) {
        depthLabelsTextStyle.setEnabled(value)
        depthLabelsMarkerStyle.setEnabled(value)
    }

    override fun setGlobalBathymetryDepthLabelsUnits(value: DepthUnit) {
        depthLabelsTextStyle.setTextName(getTextName(value))
    }


    /**
     * The inactive and active variants share the anchor and differ in size (30 vs 37) and
     * placement priority (1 vs 10).
     */
    override fun getPrireTiaStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_ice_hole_inactive,
            size = ICE_HOLE_SIZE,
            anchorPointX = MARKER_ANCHOR_POINT_X,
            anchorPointY = MARKER_ANCHOR_POINT_Y,
            placementPriority = ICE_MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getActivePrireTiaStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_ice_hole_active,
            size = ICE_HOLE_MARKER_ACTIVE_SIZE,
            anchorPointX = MARKER_ANCHOR_POINT_X,
            anchorPointY = MARKER_ANCHOR_POINT_Y,
            placementPriority = ACTIVE_ICE_MARK_PLACEMENT_PRIORITY,
        )
    }

    /**
     * Each mark type comes as a normal and an active pair: size 27 with priority 2, and size 35
     * with priority 9; both anchor at Y -0.9, because MARK_ACTIVE_MARKER_ANCHOR_POINT_Y equals
     * MARK_MARKER_ANCHOR_POINT_Y.
     */
    override fun getShopMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_shop,
            size = MARK_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_MARKER_ANCHOR_POINT_Y,
            placementPriority = MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getShopMarkerActiveStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_shop,
            size = MARK_ACTIVE_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_ACTIVE_MARKER_ANCHOR_POINT_Y,
            placementPriority = ACTIVE_MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getDockMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_dock,
            size = MARK_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_MARKER_ANCHOR_POINT_Y,
            placementPriority = MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getDockMarkerActiveStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_dock,
            size = MARK_ACTIVE_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_ACTIVE_MARKER_ANCHOR_POINT_Y,
            placementPriority = ACTIVE_MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getCampingMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_camping,
            size = MARK_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_MARKER_ANCHOR_POINT_Y,
            placementPriority = MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getCampingMarkerActiveStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_camping,
            size = MARK_ACTIVE_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_ACTIVE_MARKER_ANCHOR_POINT_Y,
            placementPriority = ACTIVE_MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getPlaceMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_place,
            size = MARK_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_MARKER_ANCHOR_POINT_Y,
            placementPriority = MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getPlaceMarkerActiveStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_place,
            size = MARK_ACTIVE_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_ACTIVE_MARKER_ANCHOR_POINT_Y,
            placementPriority = ACTIVE_MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getParkingMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_parking,
            size = MARK_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_MARKER_ANCHOR_POINT_Y,
            placementPriority = MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getParkingMarkerActiveStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_parking,
            size = MARK_ACTIVE_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_ACTIVE_MARKER_ANCHOR_POINT_Y,
            placementPriority = ACTIVE_MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getWarningMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_warning,
            size = MARK_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_MARKER_ANCHOR_POINT_Y,
            placementPriority = MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getWarningMarkerActiveStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_warning,
            size = MARK_ACTIVE_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_ACTIVE_MARKER_ANCHOR_POINT_Y,
            placementPriority = ACTIVE_MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getFishingSpotMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_fishing_spot,
            size = MARK_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_MARKER_ANCHOR_POINT_Y,
            placementPriority = MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getFishingSpotMarkerActiveStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_fishing_spot,
            size = MARK_ACTIVE_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_ACTIVE_MARKER_ANCHOR_POINT_Y,
            placementPriority = ACTIVE_MARK_PLACEMENT_PRIORITY,
        )
    }

    /**
     * Same normal and active pattern as the other marks, using the catch log marker drawable.
     */
    override fun getZaldeTroMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_catch_log_marker,
            size = MARK_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_MARKER_ANCHOR_POINT_Y,
            placementPriority = MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getZaldeTroActiveMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_catch_log_marker,
            size = MARK_ACTIVE_MARKER_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_ACTIVE_MARKER_ANCHOR_POINT_Y,
            placementPriority = ACTIVE_MARK_PLACEMENT_PRIORITY,
        )
    }

    /**
     * A single variant with priority 8, above the human (6) and boat (7) markers.
     */
    override fun getSonarMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_location_sonar,
            size = DEEPER_ICON_SIZE,
            anchorPointX = DEEPER_ICON_ANCHOR_X,
            anchorPointY = DEEPER_ICON_ANCHOR_Y,
            placementPriority = DEEPER_PLACEMENT_PRIORITY,
        )
    }

    /**
     * Builds a new style for every popup; the title is the two coordinate strings joined by a
     * comma and space, e.g. "54.1, 25.3".
     */
    override fun getPopularSpotBalloonPopup(
        position: MapPos,
        latitude: String,
        longitude: String,
        description: String,
    ): BalloonPopup {
        val styleBuilder = BalloonPopupStyleBuilder()

        styleBuilder.placementPriority = 10
        styleBuilder.leftColor = Color(android.graphics.Color.TRANSPARENT)
        // Corner radius and stroke width are converted from dp, while the margins below are passed
        // as raw numbers.
        styleBuilder.cornerRadius = context.dpToPx(8f).toInt()

        styleBuilder.titleFontName = "Roboto Regular"
        styleBuilder.titleFontSize = 14
        styleBuilder.titleColor = Color(android.graphics.Color.BLACK)
        styleBuilder.titleMargins = BalloonPopupMargins(0, 8, 8, 2)

        styleBuilder.descriptionFontName = "Roboto Regular"
        styleBuilder.descriptionFontSize = 12

        val descriptionTextColor = Color(0xFF7D8794.toInt())
        styleBuilder.descriptionColor = descriptionTextColor

        styleBuilder.descriptionMargins = BalloonPopupMargins(0, 0, 8, 8)

        // The navigate icon is rendered into an ARGB_8888 Android bitmap and compressed to PNG at
        // quality 100, because Bitmap.createFromCompressed takes encoded bytes.
        val icon = AppCompatResources.getDrawable(context, R.drawable.ic_system_navigate_24dp)
            ?.toBitmap(config = android.graphics.Bitmap.Config.ARGB_8888)
        val baos = ByteArrayOutputStream()
        icon?.compress(
            /* format = */ android.graphics.Bitmap.CompressFormat.PNG,
            /* quality = */ 100,
            /* stream = */ baos
        )
        val bitmap = Bitmap.createFromCompressed(BinaryData(baos.toByteArray()))
        styleBuilder.rightImage = bitmap

        styleBuilder.strokeColor = Color(android.graphics.Color.BLACK)
        styleBuilder.strokeWidth = context.dpToPx(0.5f).toInt()

        styleBuilder.leftMargins = BalloonPopupMargins(10, 0, 0, 0)
        styleBuilder.rightMargins = BalloonPopupMargins(0, 0, 10, 0)

        styleBuilder.animationStyle = getDefaultBalloonPopupAnimationStyle()

        val title = "$latitude, $longitude"

        val balloonPopupStyle = styleBuilder.buildStyle()
        val finalBalloonPopup = BalloonPopup(
            position,
            balloonPopupStyle,
            title,
            description
        )

        // A flag and the original coordinate strings are stored on the popup, so code that
        // receives it can identify it and read them back.
        finalBalloonPopup.setMetaDataElement("isPopularSpot", Variant(true))
        finalBalloonPopup.setMetaDataElement("popularSpotLatitude", Variant(latitude))
        finalBalloonPopup.setMetaDataElement("popularSpotLongitude", Variant(longitude))

        return finalBalloonPopup
    }

    /**
     * Reuses the single depthMarkerStyle; the description is always empty.
     */
    override fun getDepthPopup(position: MapPos, title: String): BalloonPopup {
        return BalloonPopup(
            position,
            depthMarkerStyle,
            title,
            ""
        )
    }

    private fun getDefaultBalloonPopupAnimationStyle(): AnimationStyle {
        val animationStyleBuilder = AnimationStyleBuilder()
        animationStyleBuilder.relativeSpeed = 2f
        animationStyleBuilder.sizeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP
        animationStyleBuilder.fadeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP
        return animationStyleBuilder.buildStyle()
    }

    override fun getTravelPathStyle(): LineStyle {
        val lineStyleBuilder = LineStyleBuilder()
        lineStyleBuilder.color = Color(ContextCompat.getColor(context, R.color.travel_path_color))
        lineStyleBuilder.lineJoinType = LineJoinType.LINE_JOIN_TYPE_ROUND
        lineStyleBuilder.stretchFactor = STRETCH_FACTOR
        lineStyleBuilder.width = TRAVEL_LINE_WIDTH
        return lineStyleBuilder.buildStyle()
    }

    /**
     * Uses ground billboard orientation, like the direction arrow and the boat marker, and reuses
     * HOME_POINT_MARK_SIZE as its size.
     */
    override fun getShadowStyle(): MarkerStyle {
        return getMarkerStyle(
            drawableResId = R.drawable.elements_objects_actor_direction_shadow,
            size = HOME_POINT_MARK_SIZE,
            anchorPointX = 0.0f,
            anchorPointY = 0.0f,
            placementPriority = SHADOW_PRIORITY,
            billboardOrientation = BillboardOrientation.BILLBOARD_ORIENTATION_GROUND,
        )
    }

    /**
     * Priority 5 lies between the shadow (4) and the human marker (6), whose anchor it shares.
     */
    override fun getDirectionArrowStyle(): MarkerStyle {
        return getMarkerStyle(
            drawableResId = R.drawable.ic_map_object_person_direction,
            size = HUMAN_DIRECTION_ARROW_SIZE,
            anchorPointX = HUMAN_ICON_ANCHOR_X,
            anchorPointY = HUMAN_ICON_ANCHOR_Y,
            placementPriority = HUMAN_DIRECTION_ARROW_PRIORITY,
            billboardOrientation = BillboardOrientation.BILLBOARD_ORIENTATION_GROUND,
        )
    }

    override fun getHumanMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_map_location_human,
            size = HUMAN_ICON_SIZE,
            anchorPointX = HUMAN_ICON_ANCHOR_X,
            anchorPointY = HUMAN_ICON_ANCHOR_Y,
            placementPriority = PEOPLE_PLACEMENT_PRIORITY,
        )
    }

    override fun getBoatMarkerStyle(): MarkerStyle {
        return getMarkerStyle(
            drawableResId = R.drawable.ic_map_location_boat,
            size = BOAT_ICON_SIZE,
            anchorPointX = BOAT_ICON_ANCHOR_X,
            anchorPointY = BOAT_ICON_ANCHOR_Y,
            placementPriority = BOAT_PLACEMENT_PRIORITY,
            billboardOrientation = BillboardOrientation.BILLBOARD_ORIENTATION_GROUND,
        )
    }

    override fun getCastingRadiusTextStyle(@ColorInt colorInt: Int?): TextStyle {
        val textStyleBuilder = TextStyleBuilder()
        textStyleBuilder.hideIfOverlapped = false
        textStyleBuilder.fontSize = 11f
        textStyleBuilder.fontName = "Roboto Medium"

        // Text in a caller color is fully opaque, while the default black is drawn at 0.66 alpha.
        val textAlpha = if (colorInt != null) {
            1f
        } else {
            0.66f
        }

        textStyleBuilder.color = Color(
            ColorConverter.withAlpha(
                ContextCompat.getColor(
                    context,
                    colorInt ?: R.color.deeper_black
                ),
                textAlpha
            )
        )
        textStyleBuilder.strokeColor = Color(
            ColorConverter.withAlpha(
                ContextCompat.getColor(context, R.color.deeper_white),
                0.66f
            )
        )
        textStyleBuilder.strokeWidth = 1f
        textStyleBuilder.renderScale = 5f

        return textStyleBuilder.buildStyle()
    }

    /**
     * Alpha follows the same rule as the text: 1 for a caller color and 0.3 for the default, with
     * a 1.5 stroke.
     */
    override fun getMainCastingRadiusStyle(@ColorInt colorInt: Int?): PolygonStyle =
        getCastingRadiusStyle(if (colorInt != null) 1f else 0.3f, 1.5f, colorInt)

    /**
     * Always the default color, fainter (0.15) and thinner (1) than the main radius.
     */
    override fun getSecondaryCastingRadiusStyle(): PolygonStyle =
        getCastingRadiusStyle(0.15f, 1f, null)

    override fun getHomePointMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.ic_home_mark,
            size = HOME_POINT_MARK_SIZE,
            anchorPointX = MARK_MARKER_ANCHOR_POINT_X,
            anchorPointY = MARK_MARKER_ANCHOR_POINT_Y,
            placementPriority = MARK_PLACEMENT_PRIORITY,
        )
    }

    override fun getAccuracyCircleStyle(): PolygonStyle {
        val accuracyCircleStyleBuilder = PolygonStyleBuilder()

        accuracyCircleStyleBuilder.color =
            Color(ContextCompat.getColor(context, R.color.accuracy_outline_color))

        val lineStyleBuilder = com.rallevia.styles.LineStyleBuilder()
        // Reads back the fill just set, so the outline is derived from the resource color with its
        // brightness raised by 2.
        val currentPolygonColor = accuracyCircleStyleBuilder.color.argb

        val arrowHeadColor = ColorConverter.withBrightness(currentPolygonColor, 2f)

        lineStyleBuilder.color = Color(arrowHeadColor)
        lineStyleBuilder.lineJoinType = LineJoinType.LINE_JOIN_TYPE_ROUND
        lineStyleBuilder.stretchFactor = 1f
        lineStyleBuilder.width = 0.5f
        accuracyCircleStyleBuilder.lineStyle = lineStyleBuilder.buildStyle()

        return accuracyCircleStyleBuilder.buildStyle()
    }

    /**
     * Transparent fill, so only the outline from createPolygonLineStyleWith() is drawn.
     */
    override fun getPolygonOutlineStyle(@ColorInt color: Int): PolygonStyle {
        val accuracyCircleStyleBuilder = PolygonStyleBuilder()

        accuracyCircleStyleBuilder.color = Color(android.graphics.Color.TRANSPARENT)
        accuracyCircleStyleBuilder.lineStyle = createPolygonLineStyleWith(color)

        return accuracyCircleStyleBuilder.buildStyle()
    }

    /**
     * Filled with the color itself and outlined with its lighter, translucent variant.
     */
    override fun getBathymetricAreaStyle(@ColorInt color: Int): PolygonStyle {
        val accuracyCircleStyleBuilder = PolygonStyleBuilder()

        accuracyCircleStyleBuilder.color = Color(color)
        accuracyCircleStyleBuilder.lineStyle = createPolygonLineStyleWith(color)

        return accuracyCircleStyleBuilder.buildStyle()
    }

    // FISHING SPOTS
    override fun getFishingSpotsStyleEnabled(): Boolean =
        fishingSpotStyle.isEnabled()

    /**
     * Icon and marker are toggled together so the two zoom-level elements stay in step; the getter
     * reads only the icon.
     */
    override fun setFishingSpotsStyleEnabled(value: Boolean) {
        fishingSpotStyle.setEnabled(value)
        fishingSpotMarkerStyle.setEnabled(value)
    }

    override fun getFishingSpotsCSS(): String = fishingSpotStyleBuilder.buildStylesForZoomLevels()

    // Bathymetry
    var globalBathymetryDepthLabelsFont: String
        get() = ""
        set(value) {
            // Forwards the font to depthLabelsTextStyle; init sets Roboto Medium.
            depthLabelsTextStyle.setFontName(value)
        }

    var globalBathymetryDepthLabelsTextSize: Float
        get() = 0f
        set(value) {
            depthLabelsTextStyle.setTextSize(value)
        }

    override fun getGlobalBathymetryColorScheme(): List<Long> =
        listOf()

    /**
     * False as soon as either element has been turned off.
     */
    override fun getGlobalBathymetryEnabled(): Boolean =
        globalBathymetryPolygonsStyle.isEnabled() && outlineLayersStyle.isEnabled()

    override fun getGlobalBathymetryDepthLabelsUnits(): DepthUnit =
        DepthUnit.Meter

    /**
     * Reads only the text style; the setter keeps the marker style in step with it.
     */
    override fun getGlobalBathymetryDepthLabelsEnabled(): Boolean =
        depthLabelsTextStyle.isEnabled()

    // Boat ramps
    override fun getBoatRampsStyleEnabled(): Boolean =
        boatRampStyle.isEnabled()

    /**
     * Icon and marker are switched together, as for fishing spots.
     */
    override fun setBoatRampsStyleEnabled(value: Boolean) {
        boatRampStyle.setEnabled(value)
        boatRampMarkerStyle.setEnabled(value)
    }

    override fun getBoatRampsCSS(): String = boatRampStyleBuilder.buildStylesForZoomLevels()

    // Drone path
    override fun getDronePathLineStyle(): LineStyle {
        // Fixed color and width 2, with no context resources involved.
        val lineStyleBuilder = LineStyleBuilder()
        lineStyleBuilder.color = Color(0xFF7D8794.toInt())
        lineStyleBuilder.lineJoinType = LineJoinType.LINE_JOIN_TYPE_ROUND
        lineStyleBuilder.stretchFactor = 1f
        lineStyleBuilder.width = 2f

        return lineStyleBuilder.buildStyle()
    }

    /**
     * Drone path points use priority 3, size 37 for normal variants and 45 for active ones.
     */
    override fun getDronePathPointMarkerStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.elements_objects_route_mark,
            size = ICE_HOLE_MARKER_ACTIVE_SIZE,
            anchorPointX = MARKER_ANCHOR_POINT_X,
            anchorPointY = MARKER_ANCHOR_POINT_X,
            placementPriority = 3,
        )
    }

    override fun getDronePathPointMarkerStyleActive(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.elements_objects_route_mark_selected,
            size = BAIT_BOAT_ACTIVE_MARKER_SIZE,
            anchorPointX = MARKER_ANCHOR_POINT_X,
            anchorPointY = MARKER_ANCHOR_POINT_X,
            placementPriority = 3,
        )
    }

    override fun getDronePathPointMarkerWithActionsStyle(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.elements_objects_route_mark_with_actions,
            size = ICE_HOLE_MARKER_ACTIVE_SIZE,
            anchorPointX = MARKER_ANCHOR_POINT_X,
            anchorPointY = MARKER_ANCHOR_POINT_X,
            placementPriority = 3,
        )
    }

    override fun getDronePathPointMarkerWithActionsStyleActive(): MarkerStyle {
        return getBaseMarkerStyle(
            drawableResId = R.drawable.elements_objects_route_mark_selected_with_actions,
            size = BAIT_BOAT_ACTIVE_MARKER_SIZE,
            anchorPointX = MARKER_ANCHOR_POINT_X,
            anchorPointY = MARKER_ANCHOR_POINT_X,
            placementPriority = 3,
        )
    }

    /**
     * Placement priorities rank the elements: ice hole 1, marks 2, drone path points 3, shadow 4,
     * direction arrow 5, human 6, boat 7, sonar 8, active marks 9, active ice hole and depth popup
     * 10.
     */
    companion object {
        private const val ICE_HOLE_MARKER_ACTIVE_SIZE = 37
        private const val ICE_HOLE_SIZE = 30

        private const val ACTIVE_ICE_MARK_PLACEMENT_PRIORITY = 10
        private const val ICE_MARK_PLACEMENT_PRIORITY = 1

        private const val MARKER_ANCHOR_POINT_X = 0f
        private const val MARKER_ANCHOR_POINT_Y = -0.87f

        private const val ACTIVE_MARK_PLACEMENT_PRIORITY = 9
        private const val MARK_PLACEMENT_PRIORITY = 2

        private const val MARK_ACTIVE_MARKER_SIZE = 35
        private const val MARK_MARKER_SIZE = 27

        private const val MARK_MARKER_ANCHOR_POINT_X = 0f
        private const val MARK_MARKER_ANCHOR_POINT_Y = -0.9f
        private const val MARK_ACTIVE_MARKER_ANCHOR_POINT_Y = -0.9f

        private const val HOME_POINT_MARK_SIZE = 36

        private const val BOAT_ICON_ANCHOR_X = 0.0f
        private const val BOAT_ICON_ANCHOR_Y = 0.0f
        private const val BOAT_PLACEMENT_PRIORITY = 7
        private const val BOAT_ICON_SIZE = 28

        private const val HUMAN_ICON_ANCHOR_X = 0.0f
        private const val HUMAN_ICON_ANCHOR_Y = 0.0f
        private const val PEOPLE_PLACEMENT_PRIORITY = 6
        private const val HUMAN_ICON_SIZE = 28

        private const val HUMAN_DIRECTION_ARROW_SIZE = 65
        private const val HUMAN_DIRECTION_ARROW_PRIORITY = 5

        private const val SHADOW_PRIORITY = 4

        private const val TRAVEL_LINE_WIDTH = 2.0f
        private const val STRETCH_FACTOR = 2.0f
        private const val POLYGON_CORNER_LINE_WIDTH = 0.8f

        private const val DEPTH_MARKER_VERTICAL_MARGIN = 3
        private const val DEPTH_MARKER_HORIZONTAL_MARGIN = 6
        private const val DEPTH_MARKER_PLACEMENT_PRIORITY = 10
        private const val DEPTH_MARKER_CORNER_RADIUS = 14

        private const val DEEPER_ICON_ANCHOR_X = 0.0f
        private const val DEEPER_ICON_ANCHOR_Y = 0.0f
        private const val DEEPER_PLACEMENT_PRIORITY = 8
        private const val DEEPER_ICON_SIZE = 36

        private const val BAIT_BOAT_ACTIVE_MARKER_SIZE = 45
        private const val BAIT_BOAT_MARKER_SIZE = 37
    }

    /**
     * Placed last, so it runs after every property initializer above, including
     * depthLabelsTextStyle; it sets meters and the Roboto Medium font as defaults.
     */
    init {
        setGlobalBathymetryDepthLabelsUnits(DepthUnit.Meter)
        globalBathymetryDepthLabelsFont = "Roboto Medium"
    }
}
