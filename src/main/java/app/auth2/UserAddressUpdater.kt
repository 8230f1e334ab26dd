/*
 * Fills in the user's location from the last known position when the stored country is blank or
 * exactly "- ", then saves the user through the same repository it was read from.
 */
package app.auth2

import app.agreement2.AgreementStatus
import app.error2.Failure
import app.location2.LocationFormatter
import app.location5.LocationSource
import arrow.core.Either
import arrow.core.computations.either

class UserAddressUpdater(
  private val userRepository: AgreementStatus,
  private val locationProvider: LocationSource,
  private val addressProvider: LocationFormatter,
) : ThreePort2 {
  override suspend fun invoke(): Either<Failure, Unit> = either {
    val user = userRepository.result
    // Only filled in while the country is blank or holds "- "
    if (user.country.isBlank() || user.country == "- ") {
      // If there is no last location, orEmpty gives "" and the user is still saved with an empty
      // location. The save result is bound only when it is an Either, so only then can its Left
      // end the block.
      locationProvider.getLastLocation()
        ?.let {
          addressProvider.formatLatitude(it)
        }
        .orEmpty()
        .let {
          (userRepository.saveUser(
            user.copy(
              location = it
            )
          ) as? Either<Failure, *>)?.bind()
        }
    }
  }
}
