/*
 * Checks the contests database that ContestsModule builds. A contest, its country, one period and
 * an unread count are written through the module's DAOs and read back through MarkRepository and
 * CountryRepository. The test then deletes only the contest row with raw SQL and expects the
 * period and unread count to be gone as well.
 */
package app.contests

import app.contest.ContestCountryDatabaseEntity
import app.contest.ContestCountryUnreadFeed
import app.contest.ContestCountryUnreadFeedEntity
import app.contest.ContestDatabaseEntity
import app.contest.ContestPeriodDatabaseEntity
import app.contests.di.ContestsModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class ContestsDatabaseTest {
    /**
     * Built once per test instance and closed after the test.
     */
    private val database = ContestsModule.provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = database.close()

    @Test
    fun contestCountryPeriodsAndUnreadCountAreReadBackAndGoWithTheirContest() = runBlocking {
        val contest = ContestDatabaseEntity(
            id = 7L, defaultName = "Pike", agreementCode = "PIKE_2024",
            startsOn = LocalDate.of(2024, 1, 1), endsOn = LocalDate.of(2024, 3, 31),
            publicationStartsOn = LocalDate.of(2023, 12, 15), publicationEndsOn = LocalDate.of(2024, 4, 30),
            itemsPerUserAllowed = 3, leaderboardTimeGrain = "MONTH", showAllUsersList = true,
            updatedOn = LocalDateTime.of(2024, 1, 2, 8, 30),
        )
        // Inserted first; the country, period and unread rows below refer to it by contest id 7.
        ContestsModule.provideContestFeedDao(database).insert(contest)
        val country = ContestCountryDatabaseEntity(countryCode = "LT", contestId = 7L)
        ContestsModule.provideContestCountryDao(database).insert(country)

        val periods = MarkRepository(ContestsModule.provideContestPeriodBaseDao(database))
        val january = ContestPeriodDatabaseEntity(name = "January", startsOn = LocalDate.of(2024, 1, 1), endsOn = LocalDate.of(2024, 1, 31), contestId = 7L)
        // syncList stores the list, and syncOne(7L) must return exactly that list for contest 7.
        periods.syncList(listOf(january))
        assertEquals(listOf(january), periods.syncOne(7L))

        val unread = CountryRepository(ContestsModule.provideContestCountryUnreadFeedDao(database))
        // With no unread row stored, the flow's first value is null.
        assertNull(unread.getMarksFlow(7L, "LT").first())
        // Stored under the country row's id, yet read back below by contest 7 and code "LT" with
        // count 4 and the same time.
        unread.saveMark(ContestCountryUnreadFeedEntity(7L, country.id, LocalDateTime.of(2024, 1, 5, 10, 0), 4))
        assertEquals(ContestCountryUnreadFeed(7L, "LT", 4, LocalDateTime.of(2024, 1, 5, 10, 0)), unread.getMarksFlow(7L, "LT").first())

        // Raw SQL removes the contest alone; the reads that follow expect its dependent rows to
        // have gone with it.
        database.openHelper.writableDatabase.execSQL("DELETE FROM contests WHERE id = 7")
        assertEquals(emptyList<ContestPeriodDatabaseEntity>(), periods.syncOne(7L))
        assertNull(unread.getMarksFlow(7L, "LT").first())
    }
}
