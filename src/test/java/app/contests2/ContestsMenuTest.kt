package app.contests2

import app.agreement2.AgreementStatus
import app.async.SuspendAction
import app.auth.User2
import app.injection2.ContestsInjectors
import app.network2.BaseUrlSetting
import app.result.Result
import eu.eldenia.app.SonarApplication
import eu.eldenia.core.enums.Units
import eu.eldenia.features.contests.domain.entity.ContestId
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.LoopbackServer
import testing.LoopbackServer.Reply

/**
 * The side menu's contest entries over the app's contest interactors: a contest of the service's
 * active list is published to every user, and is the user's own only where the user's country
 * takes part in it.
 */
@RunWith(RobolectricTestRunner::class)
class ContestsMenuTest {
    private val server = LoopbackServer { request -> if (request.path == "/contests/active") Reply(ACTIVE) else null }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    private fun user(country: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AgreementStatus::class.java)) { _, method, _ ->
        if (method.name == "getCurrentUser") User2.empty.copy(country = country) else null
    } as AgreementStatus

    @Test
    fun theCountryContestIsTheUsersWhereItsCountryTakesPart() {
        System.setProperty(BaseUrlSetting.PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val repository = ContestsInjectors.contestsRepository(app, OkHttpClient())
        assertEquals(Result.Success(Unit), runBlocking { repository.refreshContests() })
        val units = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SuspendAction::class.java)) { _, _, _ ->
            Result.Success(Units.METRIC)
        } as SuspendAction

        app.userRepository = user("DE")
        val german = ContestsInjectors.interactors(app, repository, units)
        app.userRepository = user("FR")
        val french = ContestsInjectors.interactors(app, repository, units)

        val contest = listOf(Contest(ContestId.TWO))
        assertEquals(Result.Success(contest), runBlocking { german.getContests() })
        assertEquals(Result.Success(contest), runBlocking { german.getUserContests() })
        assertEquals(Result.Success(contest), runBlocking { french.getContests() })
        assertEquals(Result.Success(emptyList<Contest>()), runBlocking { french.getUserContests() })
    }

    private companion object {
        const val ACTIVE = """[{"id":2,"defaultName":"Predators","agreementCode":"PRED","startsOn":"2024-01-01",
            "endsOn":null,"publicationStartsOn":"2024-01-01","publicationEndsOn":null,"itemsPerUserAllowed":3,
            "leaderboardTimeGrain":"MONTH","showAllUsersList":true,"updatedOn":null,
            "contestCountries":[{"countryCode":"PL","contestCountryCategories":[]},
                {"countryCode":"DE","contestCountryCategories":[]}],
            "availablePeriods":[]}]"""
    }
}
