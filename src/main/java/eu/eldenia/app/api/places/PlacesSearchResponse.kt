/*
 * Gson model of a geocoding result, holding coordinates, a display name and a nested address whose
 * shortTitle picks one label for display.
 */
package eu.eldenia.app.api.places

import com.google.gson.annotations.SerializedName

data class PlacesSearchResponse(
    @SerializedName("place_id")
    val placeId: Long,
    @SerializedName("address")
    val address: Address? = null,
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("lat")
    val latitude: Double = 0.0,
    @SerializedName("lon")
    val longitude: Double = 0.0
) {

    data class Address(
        @SerializedName("suburb")
        val suburb: String? = null,
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("state_district")
        val stateDistrict: String? = null,
        @SerializedName("state")
        val state: String? = null,
        @SerializedName("country")
        val country: String? = null,
        @SerializedName("mountain_pass")
        val mountainPass: String? = null,
        @SerializedName("water")
        val water: String? = null,
        @SerializedName("village")
        val village: String? = null,
        @SerializedName("hamlet")
        val hamlet: String? = null
    ) {

        /**
         * Returns the first non-null field in this order, so an address with suburb Y and city X
         * yields Y. Country is never used, and the result is null if all eight fields are null.
         */
        val shortTitle: String?
            get() = water ?: mountainPass ?: hamlet ?: village ?: suburb ?: city ?: stateDistrict ?: state
    }

}
