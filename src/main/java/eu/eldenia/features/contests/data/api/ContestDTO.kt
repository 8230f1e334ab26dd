/*
 * Describes a contest payload as decoded by kotlinx.serialization: scalar settings, categories
 * grouped by country code, and named periods. Dates and the leaderboard grain stay raw strings,
 * and nothing here parses them.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContestDTO(
    val id: Long,
    val defaultName: String,
    val agreementCode: String?,
    val startsOn: String,
    val endsOn: String?,
    val publicationStartsOn: String,
    val publicationEndsOn: String?,
    val itemsPerUserAllowed: Int,
    val leaderboardTimeGrain: String,
    val showAllUsersList: Boolean,
    val updatedOn: String?,
    val contestCountries: List<CountryDTO>,
    val availablePeriods: List<AvailablePeriodDTO>,
) {
    /**
     * Groups category definitions under one country code.
     */
    @Serializable
    @Keep
    data class CountryDTO(
        val countryCode: String,
        val contestCountryCategories: List<CategoryDTO>,
    ) {
        @Serializable
        @Keep
        data class CategoryDTO(
            val name: String,
            val orderByAttribute: String,
            val categoryAttribute: AttributeDTO,
        ) {
            /**
             * Pairs an attribute name with its string values.
             */
            @Serializable
            @Keep
            data class AttributeDTO(
                val name: String,
                val values: List<String>,
            )
        }
    }

    /**
     * Both period bounds are required here, unlike the contest's nullable endsOn.
     */
    @Serializable
    @Keep
    data class AvailablePeriodDTO(
        val name: String,
        val startsOn: String,
        val endsOn: String,
    )
}
