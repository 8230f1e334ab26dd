/*
 * Returns the contests the current user can see today: it loads the user, keeps contests whose
 * publication window contains today, then keeps those listing the user's country, and fails with
 * NoLocalizedContestsFailure if none remain.
 */
package app.contests2

import app.auth2.DataSink
import app.contest.ContestDatabaseEntity
import app.contests.domain.ContestsRepository
import contesterror.NoLocalizedContestsFailure
import java.time.LocalDate
import app.result.Result

class GetLocalizedSchedule(
    private val repository: ContestsRepository,
    private val getUser: DataSink
) : GetLocalizedScheduleUseCase {

    override suspend operator fun invoke(): Result<List<ContestDatabaseEntity>> = Result.resultOf {

        val user = getUser().bind()

        // An empty country falls back to "US", and lowercasing both sides lets "FR" match "fr".
        val userCountry = user.country.ifEmpty { "US" }.lowercase()
        val todayDate = LocalDate.now()

        // Both window bounds are inclusive, so a contest ending today is still kept.
        val contests = repository.getContests()
            .map { contestsList -> contestsList.filter { todayDate >= it.publicationStartsOn && todayDate <= it.publicationEndsOn } }
            .bind()

        // Keep only the contests published for the user's country
        val results = contests.filter {
            // This runs one country lookup per contest, and any failed lookup aborts the whole
            // result.
            repository.getCountries(it.id)
                .map { countryList -> countryList.map { country -> country.countryCode.lowercase() }.contains(userCountry) }
                .bind()
        }
        ensure(results.isNotEmpty()) { NoLocalizedContestsFailure }

        results
    }

}
