package app.location2

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own flags and versions kept between runs (mostly which promotions were shown, and
 * in which app version), in one SharedPreferences file.
 */
class PromotionPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getAppVersion(): String = preferences.getString(KEY_APP_VERSION, "").orEmpty()

    fun setAppVersion(version: String) = preferences.edit().putString(KEY_APP_VERSION, version).apply()

    fun saveAppVersion(version: String) = setAppVersion(version)

    /** Whether this run is the first after the app was updated. */
    val isAppAfterUpdate: Boolean get() = preferences.getBoolean(KEY_APP_AFTER_UPDATE, false)

    fun setAppAfterUpdate(afterUpdate: Boolean) =
        preferences.edit().putBoolean(KEY_APP_AFTER_UPDATE, afterUpdate).apply()

    /** Null while nothing is stored. */
    fun getShowEngagementPromotion(): Boolean? =
        if (preferences.contains(KEY_SHOW_ENGAGEMENT_PROMOTION)) {
            preferences.getBoolean(KEY_SHOW_ENGAGEMENT_PROMOTION, false)
        } else {
            null
        }

    fun setShowEngagementPromotion(show: Boolean) =
        preferences.edit().putBoolean(KEY_SHOW_ENGAGEMENT_PROMOTION, show).apply()

    var trophyShareExplanationOverlayWasShown: Boolean
        get() = preferences.getBoolean(KEY_TROPHY_SHARE_OVERLAY_SHOWN, false)
        set(value) = preferences.edit().putBoolean(KEY_TROPHY_SHARE_OVERLAY_SHOWN, value).apply()

    var displayedGuestAutoActivationEligibility: Boolean
        get() = preferences.getBoolean(KEY_GUEST_AUTO_ACTIVATION_SHOWN, false)
        set(value) = preferences.edit().putBoolean(KEY_GUEST_AUTO_ACTIVATION_SHOWN, value).apply()

    /** A null promotion clears the one pending. */
    fun setPendingPromotion(promotion: String?) =
        preferences.edit().putString(KEY_PENDING_PROMOTION, promotion).apply()

    fun setColorPalettesPromotionVersion(version: String) =
        preferences.edit().putString(KEY_COLOR_PALETTES_PROMOTION_VERSION, version).apply()

    fun setCynoLioPromotionInfoVersion(version: String) =
        preferences.edit().putString(KEY_CYNOLIO_PROMOTION_VERSION, version).apply()

    fun set3DBathymetryMapsPromotionWasShown(version: String) =
        preferences.edit().putString(KEY_BATHYMETRY_3D_PROMOTION_VERSION, version).apply()

    /** The app version in which the 3D hardness promotion was shown; null or empty if never. */
    val hardness3DPromotionWasShown: String? get() = preferences.getString(KEY_HARDNESS_3D_PROMOTION_VERSION, null)

    fun setHardness3DPromotionWasShown(version: String) =
        preferences.edit().putString(KEY_HARDNESS_3D_PROMOTION_VERSION, version).apply()

    val premiumPlusPromotionWasShown: Boolean get() = preferences.getBoolean(KEY_PREMIUM_PLUS_PROMOTION_SHOWN, false)

    fun setPremiumPlusPromotionShown(shown: Boolean) =
        preferences.edit().putBoolean(KEY_PREMIUM_PLUS_PROMOTION_SHOWN, shown).apply()

    /** The app version in which the chirp ice fishing promotion was shown; null if never. */
    var chirpIceFishingPromotionVersion: String?
        get() = preferences.getString(KEY_CHIRP_ICE_FISHING_PROMOTION_VERSION, null)
        set(value) = preferences.edit().putString(KEY_CHIRP_ICE_FISHING_PROMOTION_VERSION, value).apply()

    /** The app version in which the distance-to-sonar promotion was shown; null if never. */
    var distanceToSonarPromotionVersion: String?
        get() = preferences.getString(KEY_DISTANCE_TO_SONAR_PROMOTION_VERSION, null)
        set(value) = preferences.edit().putString(KEY_DISTANCE_TO_SONAR_PROMOTION_VERSION, value).apply()

    /** The app version in which the raw sonar view promotion was shown; null if never. */
    var startRawPromotionVersion: String?
        get() = preferences.getString(KEY_START_RAW_PROMOTION_VERSION, null)
        set(value) = preferences.edit().putString(KEY_START_RAW_PROMOTION_VERSION, value).apply()

    /** When the product list was last shown, in epoch milliseconds; null if never. */
    val productListDisplayTime: Long?
        get() = if (preferences.contains(KEY_PRODUCT_LIST_DISPLAY_TIME)) {
            preferences.getLong(KEY_PRODUCT_LIST_DISPLAY_TIME, 0L)
        } else {
            null
        }

    /** Replaces the stored list of purchase errors; order is kept. */
    fun setPurchasePremiumErrors(errors: List<String>) =
        preferences.edit().putString(KEY_PURCHASE_PREMIUM_ERRORS, errors.joinToString(SEPARATOR)).apply()

    private companion object {
        const val PREFERENCES_NAME = "promotion_preferences"
        const val SEPARATOR = "\n"
        const val KEY_APP_VERSION = "app_version"
        const val KEY_APP_AFTER_UPDATE = "app_after_update"
        const val KEY_SHOW_ENGAGEMENT_PROMOTION = "show_engagement_promotion"
        const val KEY_TROPHY_SHARE_OVERLAY_SHOWN = "trophy_share_explanation_overlay_shown"
        const val KEY_GUEST_AUTO_ACTIVATION_SHOWN = "displayed_guest_auto_activation_eligibility"
        const val KEY_PENDING_PROMOTION = "pending_promotion"
        const val KEY_COLOR_PALETTES_PROMOTION_VERSION = "color_palettes_promotion_version"
        const val KEY_CYNOLIO_PROMOTION_VERSION = "cynolio_promotion_info_version"
        const val KEY_BATHYMETRY_3D_PROMOTION_VERSION = "bathymetry_3d_maps_promotion_version"
        const val KEY_HARDNESS_3D_PROMOTION_VERSION = "hardness_3d_promotion_version"
        const val KEY_PREMIUM_PLUS_PROMOTION_SHOWN = "premium_plus_promotion_shown"
        const val KEY_CHIRP_ICE_FISHING_PROMOTION_VERSION = "chirp_ice_fishing_promotion_version"
        const val KEY_DISTANCE_TO_SONAR_PROMOTION_VERSION = "distance_to_sonar_promotion_version"
        const val KEY_START_RAW_PROMOTION_VERSION = "start_raw_promotion_version"
        const val KEY_PRODUCT_LIST_DISPLAY_TIME = "product_list_display_time"
        const val KEY_PURCHASE_PREMIUM_ERRORS = "purchase_premium_errors"
    }
}
