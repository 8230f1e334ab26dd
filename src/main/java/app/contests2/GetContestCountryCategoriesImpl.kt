/*
 * Implements GetContestCountryCategories over a ContestsRepository, declaring no members of its
 * own.
 */
package app.contests2

import app.contests.domain.ContestsRepository

internal class GetContestCountryCategoriesImpl(
    private val repository: ContestsRepository,
) : GetContestCountryCategories
