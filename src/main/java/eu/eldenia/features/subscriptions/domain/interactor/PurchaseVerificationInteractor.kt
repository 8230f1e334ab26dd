package eu.eldenia.features.subscriptions.domain.interactor

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.right
import eu.eldenia.features.subscriptions.domain.failure.PremiumPurchaseFailure
import java.time.Instant
import maintenance.NetworkAvailabilityTracker
import products.InAppProductsRepository

internal class PurchaseVerificationInteractor(
    private val inAppProductsRepository: InAppProductsRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : VerifyPurchasesInteractor {

    override suspend fun invoke(params: VerifyPurchasesInteractor.VerifyPurchasesParams) = either {
        // Checked before any repository call, so an offline device fails without verifying or
        // saving anything.
        ensureNetworkAvailability(networkAvailabilityTracker).bind()
        ensure(params.purchases.isNotEmpty()) { VerifyPurchasesInteractor.EmptyParamsFailure }

        val verificationResults = params.purchases.map {
            inAppProductsRepository.verifyPurchase(
                productId = it.productId,
                purchaseToken = it.purchaseToken,
            )
        }
        val purchaseVerifications = verificationResults.mapNotNull { it.orNull() }

        // Expired verifications are dropped and the latest expiration wins, so one valid purchase
        // outweighs failures of the others.
        val purchase = purchaseVerifications
            .filter { it.expirationDate.toInstant() >= Instant.now() }
            .maxByOrNull { it.expirationDate }

        val rejected = verificationResults.any {
            it is Either.Left && it.value is PremiumPurchaseFailure.PurchaseRejectedFailure
        }

        // A rejected verification leaves the stored purchase untouched
        if (purchase != null) {
            inAppProductsRepository.saveLatestPurchase(purchase = purchase)
        } else if (!rejected) {
            // With no valid purchase and no rejection, for example when all have expired, the
            // stored purchase is cleared.
            inAppProductsRepository.saveLatestPurchase(purchase = null)
        }

        val out = if (purchase == null) {
            val firstVerificationFailure = verificationResults.firstOrNull {
                it is Either.Left
            }
            // The first failure is returned only after saving, so storage is updated even when the
            // call fails.
            firstVerificationFailure ?: Unit.right()
        } else {
            Unit.right()
        }

        out.bind()
        Unit
    }
}
