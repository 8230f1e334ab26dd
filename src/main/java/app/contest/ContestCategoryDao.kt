package app.contest

/**
 * Room access to the contest_country_categories table.
 */
interface ContestCategoryDao {

    suspend fun insertAll(contestCategoryEntities: List<ContestCountryCategoryDatabaseEntity>)

    /**
     * The categories of one contest's country, found by the country's code.
     */
    suspend fun findByContestAndAttribute(contestId: Long, countryCode: Long): List<ContestCountryCategoryDatabaseEntity>

    /** The categories of a contest (in any of its countries) that name the fish among their attribute's values. */
    suspend fun findByContestAndFish(contestId: Long, fishId: String): List<ContestCountryCategoryDatabaseEntity>
}
