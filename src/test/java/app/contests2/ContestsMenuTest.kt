/*
 * Builds the contest interactors twice over one refreshed repository, once while the application's
 * user is in DE and once while it is in FR. It then compares each set's getContests and
 * getUserContests. Units are answered by a reflective SuspendAction proxy.
 */
package app.contests2

import app.agreement2.AgreementStatus
import app.async.SuspendAction
import app.auth.User2
import app.injection2.ContestsInjectors
import app.result.Result
import eu.eldenia.app.SonarApplication
import eu.eldenia.core.enums.Units
import eu.eldenia.features.contests.domain.entity.ContestId
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WebServicesAtStart

/**
 * The side menu's contest entries over the app's contest interactors: a contest of the service's
 * active list (not one that has ended) is published to every user, and is the user's own only where the user's country
 * takes part in it.
 */
@RunWith(RobolectricTestRunner::class)
class ContestsMenuTest {
    @get:Rule
    val webServices = WebServicesAtStart()

    /**
     * A proxy AgreementStatus: getCurrentUser returns User2.empty with only its country set, and
     * every other method returns null.
     */
    private fun user(country: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AgreementStatus::class.java)) { _, method, _ ->
        if (method.name == "getCurrentUser") User2.empty.copy(country = country) else null
    } as AgreementStatus

    @Test
    fun theCountryContestIsTheUsersWhereItsCountryTakesPart() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        // Uses a fresh OkHttpClient instead of a signed-in application's client.
        val repository = ContestsInjectors.contestsRepository(app, OkHttpClient())
        assertEquals(Result.Success(Unit), runBlocking { repository.refreshContests() })
        // Every call, of any method, answers metric units.
        val units = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SuspendAction::class.java)) { _, _, _ ->
            Result.Success(Units.METRIC)
        } as SuspendAction

        // Each interactor set is built right after its user is assigned, and the assertions expect
        // german to keep the DE user even though userRepository is FR by then.
        app.userRepository = user("DE")
        val german = ContestsInjectors.interactors(app, repository, units)
        app.userRepository = user("FR")
        val french = ContestsInjectors.interactors(app, repository, units)

        // ContestId.TWO is the only contest the refreshed list is expected to hold.
        val contest = listOf(Contest(ContestId.TWO))
        assertEquals(Result.Success(contest), runBlocking { german.getContests() })
        assertEquals(Result.Success(contest), runBlocking { german.getUserContests() })
        assertEquals(Result.Success(contest), runBlocking { french.getContests() })
        // FR does not take part, so the user's own list is empty while the published list still
        // holds the contest.
        assertEquals(Result.Success(emptyList<Contest>()), runBlocking { french.getUserContests() })
    }
}
