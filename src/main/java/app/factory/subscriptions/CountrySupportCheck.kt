package app.factory.subscriptions

import app.agreement2.AgreementStatus
import app.error2.Failure
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import eu.eldenia.features.subscriptions.domain.failure.NotSupportedCountryFailure

/**
 * Checks the stored user's country against [CountryCodes.countryCodes], the countries where
 * premium is not sold.
 */
class CountrySupportCheck(
    private val userRepository: AgreementStatus,
) : IsUserCountrySupported {

    override suspend fun invoke(): Either<Failure, Unit> =
        if (userRepository.getResult().country.uppercase() in CountryCodes.countryCodes) {
            NotSupportedCountryFailure().left()
        } else {
            Unit.right()
        }
}
