/*
 * Verifies purchases through VerifyPurchasesInteractor, falling back to purchase history. invoke
 * runs verifyPurchases, which first sends the current purchases from the repository and, only if
 * that fails, the single newest history entry. Repository failures become empty lists rather than
 * errors. The first collected failure that is not EmptyParamsFailure becomes the result, and any
 * thrown exception is logged and wrapped in UnexpectedFailure.
 */
package eu.eldenia.features.subscriptions.domain.interactor

import billing.PurchaseResult
import app.error2.Failure
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import logging.Logger
import repository.InAppProductsRepository
import app.result.Result
import app.result.failure
import subscriptions.SubscriptionsInteractor
import subscriptions.UnexpectedFailure

class PurchasesVerifier(
    private val verifyPurchases: VerifyPurchasesInteractor,
    private val inAppProductsRepository: InAppProductsRepository
) : SubscriptionsInteractor<Failure, Unit> {

    // Only the most recent entry of the purchase history is taken
    private suspend fun fetchProducts(): List<PurchaseResult.PurchaseData> =
        when (val result = inAppProductsRepository.getPurchaseHistory()) {
            is Result.Success -> {
                // With times 100, 300 and 200 the sort gives 300, 200, 100, and take(1) keeps only
                // 300; an empty history yields an empty list.
                result.value
                    .sortedWith(DescendingPurchaseTimeComparator())
                    .take(1)
                    .map {
                        PurchaseResult.PurchaseData(
                            ProductId.fromValue(it.skus.first()),
                            it.purchaseToken
                        )
                    }
            }
            is Result.Failure -> emptyList()
        }


    private suspend fun fetchProductDetails(): List<PurchaseResult.PurchaseData> {
        val products = when (val result = inAppProductsRepository.getPurchases()) {
            is Result.Success -> result.value
            is Result.Failure -> emptyList()
        }

        // Only the first sku of each purchase becomes its ProductId; a purchase with no skus
        // throws, and invoke catches that.
        return products.map {
            PurchaseResult.PurchaseData(
                ProductId.fromValue(it.skus.first()),
                it.purchaseToken,
            )
        }
    }

    private fun wrapRequest(purchases: List<PurchaseResult.PurchaseData>) =
        VerifyPurchasesInteractor.VerifyPurchasesParams(
            purchases
        )

    private suspend fun verifyPurchases(): Result<Unit> {
        val failures = mutableListOf<Failure>()

        // The purchase history is only checked when the current purchases fail to verify
        when (val result = verifyPurchases(wrapRequest(fetchProductDetails()))) {
            is Result.Success -> Unit
            is Result.Failure -> {
                // Added first, so this failure takes priority over the history retry's failure.
                failures.add(result.value)
                when (val historyResult = verifyPurchases(wrapRequest(fetchProducts()))) {
                    is Result.Success -> Unit
                    is Result.Failure -> failures.add(historyResult.value)
                }
            }
        }

        // Empty-params failures are not reported
        return failures.filterNot { it is VerifyPurchasesInteractor.EmptyParamsFailure }
            .takeIf {
                it.isNotEmpty()
            }?.let {
                // If the first check failed with EmptyParamsFailure and the history check with
                // another failure, the latter is returned.
                Result.Failure(it.first())
            }
            ?: Result.Success(Unit)
    }

    override suspend operator fun invoke(): Result<Unit> =
        runCatching {
            verifyPurchases()
        }.getOrElse {
            // Exceptions from either fetch or either verification end up here instead of
            // propagating.
            Logger.log("Purchases verification result = $it")
            failure(UnexpectedFailure(it))
        }
}
