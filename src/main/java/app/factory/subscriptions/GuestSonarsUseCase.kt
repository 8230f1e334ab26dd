package app.factory.subscriptions

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.filterOrElse
import eu.eldenia.features.authentication.domain.repository.NotAGuestFailure
import app.error2.CauseWrapper
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.error2.ValidationFailure
import gadget.GadgetLocationRepository
import guest.AnonymousUser
import model.GadgetIdentity
import maintenance.NetworkAvailabilityTracker
import repository.BenefitsRepository
import user.UserRepository

/**
 * Use case for fetching sonars for guests.
 *
 * @property benefitsRepository The repository for user benefits data.
 * @property userRepository The repository for user data.
 * @property weltaZaRepository The repository for gadget-location data.
 * @property networkAvailabilityTracker The provider of network availability information.
 */
class GuestSonarsUseCase(
    private val benefitsRepository: BenefitsRepository,
    private val userRepository: UserRepository,
    private val weltaZaRepository: GadgetLocationRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : FetchGuestSonarsUseCase {

    /**
     * Guest id and group are read once, when the use case is constructed.
     */
    private val guestAccountId = AnonymousUser.id

    /**
     * first() throws if AnonymousUser.groups is empty, so construction fails in that case.
     */
    private val guestGroupId = AnonymousUser.groups.first().groupId

    /**
     * Checks run in order: network, guest status, then unclaimed gadgets (locationId -1). The
     * first failure is returned. No unclaimed gadgets gives CauseWrapper without calling
     * fetchBenefits. A resulting count of 0 or less becomes ValidationFailure.
     */
    override suspend fun invoke(): Either<Failure, Int> = either<Failure, Int> {
        either<Failure, Unit> {
            ensure(networkAvailabilityTracker.availability.value) { NoInternetConnectionFailure }
        }.bind()

        // Only guest accounts are allowed here
        either<Failure, Unit> {
            // A non-guest user gets NotAGuestFailure before any gadget locations are fetched.
            ensure(userRepository.isGuest) { NotAGuestFailure }
        }.bind()

        // Keep only gadgets that have no location assigned yet
        val claimableWeltaZaEntities = weltaZaRepository.fetchLocations()
            .map { locations -> locations.filter { it.locationId == -1L } }
            .filterOrElse({ it.isNotEmpty() }, {
                // User doesn't have any unclaimed gadgets
                CauseWrapper()
            })
            .bind()
            .map { gadget -> GadgetIdentity.from(gadget.gadgetId) }

        // Get result for this action and RETURN
        benefitsRepository.fetchBenefits(
            guestAccountId,
            guestGroupId,
            claimableWeltaZaEntities
        ).bind()
    }.filterOrElse({ it > 0 }, { ValidationFailure("Guest user has no eligible sonars.") })
}
