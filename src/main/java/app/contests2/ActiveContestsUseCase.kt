package app.contests2

import app.auth2.DataSink
import app.contest.ContestDatabaseEntity
import app.error2.Failure
import contests.ContestsRepository
import failures.ContestsScope
import h.a_2
import i.e
import java.time.LocalDate

class ActiveContestsUseCase(
    private val contestsRepository: ContestsRepository,
    private val getUser: DataSink,
) : ActiveContestsAction {

    override suspend operator fun invoke(): a_2<Failure, List<ContestDatabaseEntity>> =
        e {
            val user2 = getUser().bind()
            // Users without a country are treated as being in the US
            val userCountryIsoCode = user2.country.ifEmpty { "US" }.lowercase()
            // Read once, so every contest is checked against the same day; start and end dates
            // both count as active.
            val today = LocalDate.now()
            val fetchActiveContestsResult: a_2<Failure, List<ContestDatabaseEntity>> =
                when (val contests = contestsRepository.fetchActiveContests()) {
                    is a_2.c -> a_2.c(
                        contests.k().filter { contest ->
                            today >= contest.startsOn && today <= contest.endsOn
                        },
                    )
                    is a_2.b_2 -> contests
                }
            val activeContests = fetchActiveContestsResult.bind()

            // Each active contest needs its own country lookup, and codes are compared in lower
            // case, so "US" matches "us".
            val filteredContests = activeContests.filter { contest ->
                val isMatchingCountry =
                    when (
                        val countries = contestsRepository.fetchContestCountries(
                            contestId = contest.id,
                        )
                    ) {
                        is a_2.c -> a_2.c(
                            countries.k().map { country -> country.countryCode.lowercase() }
                                .contains(userCountryIsoCode),
                        )
                        is a_2.b_2 -> countries
                    }

                isMatchingCountry.bind()
            }

            // An empty result, whether nothing is active or no country matches, yields
            // ContestsScope.FALLBACK instead of an empty list.
            ensure(filteredContests.isNotEmpty()) {
                ContestsScope.FALLBACK
            }
            filteredContests
        }
}
