/*
 * Returns the contests that are active today and offered in the user's country, or a Failure.
 * Inside the either block, each bind stops the run at the first Left, so a failure from getUser,
 * from fetchActiveContests or from any per-contest country fetch becomes the result. First the
 * repository's contest list is filtered by date, then each remaining contest is filtered by its
 * countries. An empty final list is turned into a failure instead of an empty success.
 */
package app.contests2

import app.auth2.DataSink
import app.contest.ContestDatabaseEntity
import app.error2.Failure
import app.contests.domain.ContestsRepository
import failures.ContestsScope
import arrow.core.Either
import arrow.core.computations.either
import java.time.LocalDate

class ActiveContestsUseCase(
    private val contestsRepository: ContestsRepository,
    private val getUser: DataSink,
) : ActiveContestsAction {

    override suspend operator fun invoke(): Either<Failure, List<ContestDatabaseEntity>> =
        either {
            val user2 = getUser().bind()
            // Users without a country are treated as being in the US
            val userCountryIsoCode = user2.country.ifEmpty { "US" }.lowercase()
            // Taken once from the system clock, so every contest in the list is checked against
            // the same date.
            val today = LocalDate.now()
            // Both date bounds are inclusive: a contest with startsOn and endsOn equal to today is
            // kept.
            val fetchActiveContestsResult: Either<Failure, List<ContestDatabaseEntity>> =
                when (val contests = contestsRepository.fetchActiveContests()) {
                    is Either.Right -> Either.Right(
                        contests.value.filter { contest ->
                            today >= contest.startsOn && today <= contest.endsOn
                        },
                    )
                    is Either.Left -> contests
                }
            val activeContests = fetchActiveContestsResult.bind()

            // fetchContestCountries runs once per date-active contest, in list order, and a Left
            // for any one contest aborts the filter and the whole call.
            val filteredContests = activeContests.filter { contest ->
                val isMatchingCountry =
                    when (
                        val countries = contestsRepository.fetchContestCountries(
                            contestId = contest.id,
                        )
                    ) {
                        is Either.Right -> Either.Right(
                            countries.value.map { country -> country.countryCode.lowercase() }
                                .contains(userCountryIsoCode),
                        )
                        is Either.Left -> countries
                    }

                isMatchingCountry.bind()
            }

            // If no contest matches, ContestsScope.FALLBACK is returned as a Left, so callers
            // never receive an empty Right.
            ensure(filteredContests.isNotEmpty()) {
                ContestsScope.FALLBACK
            }
            filteredContests
        }
}
