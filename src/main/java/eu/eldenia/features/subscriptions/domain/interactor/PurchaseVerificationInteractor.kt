/*
 * Verifies a list of purchase results against the product repository and stores the best
 * still-valid verification. The network and a non-empty list are required first. Each Data
 * purchase is checked, successful checks are narrowed to the unexpired one that expires last, and
 * the stored transaction is then replaced or set to null.
 */
package eu.eldenia.features.subscriptions.domain.interactor

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.right
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import billing.PurchaseResult
import eu.eldenia.features.subscriptions.domain.failure.PremiumPurchaseFailure
import java.time.Instant
import maintenance.NetworkAvailabilityTracker
import repository.InAppProductsRepository

internal class PurchaseVerificationInteractor(
    private val inAppProductsRepository: InAppProductsRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : VerifyPurchasesInteractor {

    override suspend fun invoke(params: VerifyPurchasesInteractor.Params): Either<Failure, Unit> = either {
        either<Failure, Unit> {
            // An unavailable network short-circuits with NoInternetConnectionFailure before any
            // repository call.
            ensure(networkAvailabilityTracker.availability.isAvailable) { NoInternetConnectionFailure }
        }.bind()
        // Non-Data results are dropped below, so a list holding only them passes here, verifies
        // nothing, stores null and succeeds.
        ensure(params.purchases.isNotEmpty()) { VerifyPurchasesInteractor.EmptyParamsFailure }

        // The service checks a purchase by its product id and token.
        val verificationResults = params.purchases.filterIsInstance<PurchaseResult.Data>().map {
            inAppProductsRepository.getProcessTransaction(it.productId.value, it.purchaseToken)
        }
        val purchaseVerifications = verificationResults.mapNotNull { it.orNull() }

        // Expiries of yesterday, next week and next month pick next month; an expiry of exactly
        // now still counts.
        val purchase = purchaseVerifications
            .filter { it.expirationDate.toInstant() >= Instant.now() }
            .maxByOrNull { it.expirationDate }

        val rejected = verificationResults.any {
            it is Either.Left && it.value is PremiumPurchaseFailure.PurchaseRejectedFailure
        }

        // A rejected verification leaves the stored purchase untouched
        if (purchase != null) {
            inAppProductsRepository.saveProcessTransaction(purchase)
        } else if (!rejected) {
            inAppProductsRepository.saveProcessTransaction(null)
        }

        // Any valid purchase makes the call succeed despite other failures; otherwise the first
        // failure is returned.
        val out = if (purchase == null) {
            val firstVerificationFailure = verificationResults.firstOrNull {
                it is Either.Left
            }
            firstVerificationFailure ?: Unit.right()
        } else {
            Unit.right()
        }

        out.bind()
        Unit
    }
}
