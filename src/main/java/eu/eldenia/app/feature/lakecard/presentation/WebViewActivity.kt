/*
 * Opens a full-screen web view of a water's 3D page. A caller builds the launch intent with
 * newIntent, onCreate turns those extras back into a URL through build3DUrl, and WebViewScreen
 * displays it. The constants in the companion are the only link between the writing side and the
 * reading side, so a renamed key must match in both places. If a required value cannot be read,
 * the activity finishes at once without setting any content.
 */
package eu.eldenia.app.feature.lakecard.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import eu.eldenia.core.presentation.activity.BaseActivity
import ui.theme.AppTheme

class WebViewActivity : BaseActivity() {
    /**
     * Extra names shared by newIntent and build3DUrl; KeyColorSchema carries the
     * bathymetryColorSchema argument.
     */
    companion object {
        const val KeySlug = "slug"
        const val KeyWaterId = "waterId"
        const val KeyToken = "token"
        const val KeyLocale = "locale"
        const val KeyUserLongitude = "longitude"
        const val KeyUserLatitude = "latitude"
        const val KeyMapLayerType = "mapLayerType"
        const val KeyColorSchema = "colorSchema"
        const val KeyColorPalette = "colorPalette"
        const val KeyUnits = "units"
        const val KeyShowMarks = "showMarks"
        const val KeyShowCatches = "showCatches"
        const val KeyShowPlaces = "showPlaces"
        const val KeyShowPlaceType = "showPlaceType"

        /**
         * Nullable arguments are still written as extras; build3DUrl reads a null or absent value
         * as "leave this parameter out of the URL".
         */
        fun newIntent(
            context: Context,
            slug: String,
            waterId: Long,
            token: String,
            locale: String,
            longitude: Double?,
            latitude: Double?,
            mapLayerType: String?,
            bathymetryColorSchema: String?,
            colorPalette: String?,
            units: String,
            showMarks: Boolean,
            showCatches: Boolean,
            showPlaces: Boolean,
            showPlaceType: Array<String?>,
        ): Intent = Intent(context, WebViewActivity::class.java).also {
            it.putExtra(KeySlug, slug)
            it.putExtra(KeyWaterId, waterId)
            it.putExtra(KeyToken, token)
            it.putExtra(KeyLocale, locale)
            // The coordinates are nullable Doubles, so they are stored as boxed objects and read
            // back with get and a safe cast rather than getDouble.
            it.putExtra(KeyUserLongitude, longitude)
            it.putExtra(KeyUserLatitude, latitude)
            it.putExtra(KeyMapLayerType, mapLayerType)
            it.putExtra(KeyColorSchema, bathymetryColorSchema)
            it.putExtra(KeyColorPalette, colorPalette)
            it.putExtra(KeyUnits, units)
            it.putExtra(KeyShowMarks, showMarks)
            it.putExtra(KeyShowCatches, showCatches)
            it.putExtra(KeyShowPlaces, showPlaces)
            it.putExtra(KeyShowPlaceType, showPlaceType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null URL means slug, waterId, token or locale could not be read.
        val url: String? = build3DUrl()
        if (url == null) {
            finish()
            return
        }

        setContent {
            AppTheme {
                // Dismissing the screen finishes the activity, which returns to whatever launched
                // it.
                WebViewScreen(
                    url = url,
                    onDismiss = { finish() },
                )
            }
        }
    }

    private fun build3DUrl(): String? {
        val slug = intent?.extras?.getString(KeySlug)
        // getLong yields 0 for a missing key, so waterId is null only when the intent has no
        // extras at all. The getBoolean calls below behave the same way and read false when the
        // key is absent.
        val waterId = intent?.extras?.getLong(KeyWaterId)
        val token = intent?.extras?.getString(KeyToken)
        val locale = intent?.extras?.getString(KeyLocale)
        if (
            slug == null ||
            waterId == null ||
            token == null ||
            locale == null
        ) return null
        // The safe cast keeps a missing or null coordinate as null, so no parameter is added for
        // it.
        val longitude = intent?.extras?.get(KeyUserLongitude) as? Double
        val latitude = intent?.extras?.get(KeyUserLatitude) as? Double
        val layerType = intent?.extras?.getString(KeyMapLayerType)
        val colorPalette = intent?.extras?.getString(KeyColorPalette)
        val colorSchema = intent?.extras?.getString(KeyColorSchema)
        val units = intent?.extras?.getString(KeyUnits)
        val showMarks = intent?.extras?.getBoolean(KeyShowMarks)
        val showCatches = intent?.extras?.getBoolean(KeyShowCatches)
        val showPlaces = intent?.extras?.getBoolean(KeyShowPlaces)
        // An empty or all-null array becomes null and adds nothing; otherwise each type becomes
        // its own showPlaceType= pair.
        val showPlaceType = intent?.extras?.getStringArray(KeyShowPlaceType)
        // The token is the first query parameter, so every optional part after it is joined with
        // "&". For example, token t with longitude 14.5 and showMarks true gives
        // …?token=t&longitude=14.5&showMarks=true.
        val url = "https://viewer.example/$locale/water-3d/$slug/$waterId?token=$token"
        // listOfNotNull drops each absent value, so the order of this list is the order of the
        // parameters in the URL.
        return listOfNotNull(
            url,
            longitude?.let { "longitude=$it" },
            latitude?.let { "latitude=$it" },
            colorSchema?.let { "bathymetryColorSchema=$it" },
            colorPalette?.let { "colorPalette=$it" },
            units?.let { "unitType=$it" },
            showMarks?.let { "showMarks=$it" },
            showCatches?.let { "showCatches=$it" },
            showPlaces?.let { "showPlaces=$it" },
            layerType?.let { "mapLayer=$it" },
            showPlaceType
                ?.filterNotNull()
                ?.takeIf { it.isNotEmpty() }
                ?.map { it.pascalCaseToSnakeCase() }
                ?.joinToString(separator = "&") { "showPlaceType=$it" },
        ).joinToString(separator = "&")
    }

    /**
     * The string is split before each capital letter. "FishingSpot" gives ["", "Fishing", "Spot"];
     * the leading empty piece is dropped, and the rest are lowercased and joined to
     * "fishing_spot". Consecutive capitals are split apart, so "ABC" becomes "a_b_c".
     */
    private fun String.pascalCaseToSnakeCase(): String =
        split(regex = Regex("(?=[A-Z])"))
            .dropWhile { it.isEmpty() }
            .joinToString(separator = "_", transform = String::lowercase)
            .trim { it == '_' }
}
