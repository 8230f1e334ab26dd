/*
 * Describes a trophy feed request for one contest, with date range, country, water and paging
 * filters that default to null.
 */
package trophy

import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.valrovan.domain.model.WaterId
import java.time.LocalDate
import java.util.Locale

/**
 * When no language is passed, it is read from the default Locale at construction.
 */
data class TrophyFeedRequestParams(
    val contestId: ContestId,
    val period: Period = Period(),
    val countryCode: String? = null,
    val waterId: WaterId? = null,
    val language: String = Locale.getDefault().language,
    val page: Page = Page(),
) {

    data class Period(
        val from: LocalDate? = null,
        val to: LocalDate? = null,
    )

    data class Page(
        val offset: Int? = null,
        val limit: Int? = null
    )
}
