/*
 * Models every navigation destination the app can request as one sealed set of values, so a
 * handler can branch over them exhaustively with `when`. Parameterless destinations are `data
 * object` singletons, while destinations that need input are data classes carrying exactly the
 * values that screen or action needs. Because they are data types, two requests with equal fields
 * compare equal.
 */
package app.agps

import eu.eldenia.core.utils.Id
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.features.marks.presentation.GalleryDetails

sealed interface NavigationAction {
    data object Previous : NavigationAction
    data object VerifyOrUpdateEmail : NavigationAction
    data class AutoActivationSuccess(val freeMonths: Int) : NavigationAction
    data object Premium : NavigationAction
    data object AddEmail : NavigationAction
    data object Gallery : NavigationAction
    data class PhotoGallery(val galleryDetails: GalleryDetails) : NavigationAction
    data object Camera : NavigationAction
    data object Authentication : NavigationAction
    data class AuthenticationForAutoActivation(val freeMonths: Int) : NavigationAction
    data class Onboarding(val startingPoint: String) : NavigationAction
    data class Forecast(val id: Long, val title: String) : NavigationAction
    /**
     * Several fields share a type, such as the many Strings and the two nullable Doubles, so
     * positional construction could swap them without a compile error. Named arguments keep them
     * straight. Longitude is declared before latitude here.
     */
    data class Lake3D(
        val slug: String,
        val waterId: WaterId,
        val token: String,
        val locale: String,
        val userLongitude: Double?,
        val userLatitude: Double?,
        val mapLayerType: String?,
        val bathymetryColorSchema: String?,
        val colorPalette: String?,
        val units: String,
        val showMarks: Boolean,
        val showCatches: Boolean,
        val showPlaces: Boolean,
        val showPlaceType: List<String>
    ) : NavigationAction

    data class ForcedAgreements(val ignoreAgreementCodes: List<String>) : NavigationAction
    data object CynoLio : NavigationAction

    data class AllTrophies(val waterId: WaterId) : NavigationAction

    /**
     * The type is fully qualified because inside this interface the simple name `Trophy` resolves
     * to this nested variant, not the entity.
     */
    data class Trophy(
        val item: eu.eldenia.features.contests.domain.entity.Trophy,
        val skipViewMapAction: Boolean
    ) : NavigationAction
    data object SupportEmail : NavigationAction
    data object RateApp : NavigationAction
    data object DalnoRo : NavigationAction

    data class GlobalBathymetryColorPalette(val id: Id) : NavigationAction

    data class PersonalBathymetryColorPalette(val id: Id) : NavigationAction

    data class Browser(val url: String) : NavigationAction

    data class AccountsAndAgreements(val agreementCode: String?, val showButtons: Boolean) : NavigationAction

    data object InfoAndSupport : NavigationAction

    data object WifiSettings : NavigationAction
    data object HowToShareTrophies : NavigationAction
    data object Offers : NavigationAction

    /**
     * Unlike `Lake3D`, coordinates here are Strings and latitude comes before longitude, so values
     * must be converted and ordered accordingly.
     */
    data class PopularSpotActions(
        val latitude: String,
        val longitude: String,
    ) : NavigationAction
}
