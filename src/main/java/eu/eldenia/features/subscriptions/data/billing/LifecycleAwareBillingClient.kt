/*
 * Wraps the Play Billing client in suspend functions for subscription products, purchases and
 * purchase history, and keeps its connection alive. The setup listener publishes each connection
 * result code into a replaying shared flow. A block handed to ObserverImpl with that flow restarts
 * the connection three seconds after any non-OK code. Each query first waits up to two seconds for
 * an OK code on the same flow. Queries turn the client's callbacks into coroutine results through
 * suspendCoroutine, resuming with the list or with an error built from the response code. Purchase
 * updates from the client's listener are mapped to PurchasesState and emitted on a second flow,
 * which launchPurchaseFlow awaits after starting the billing UI.
 */
package eu.eldenia.features.subscriptions.data.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import eu.eldenia.core.presentation.lifecycle.ObserverImpl
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import eu.eldenia.features.subscriptions.data.billing.BillingRepository.BillingNotReadyError
import eu.eldenia.features.subscriptions.data.billing.BillingRepository.ProductsUnavailableError
import eu.eldenia.features.subscriptions.data.billing.BillingRepository.PurchaseResponseError
import eu.eldenia.features.subscriptions.data.billing.PurchaseLauncher.OfferNotFoundError
import eu.eldenia.features.subscriptions.data.billing.PurchaseLauncher.ProductNotFoundError
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import model.PurchasesState
import logging.Logger as AppLogger

public class LifecycleAwareBillingClient(
    context: Context
) : BillingRepository, PurchaseLauncher, LifecycleObserver {

    /**
     * Holds the latest connection result code. With replay = 1 a late collector still sees the
     * last code, and DROP_OLDEST lets tryEmit always replace it instead of failing.
     */
    private val billingClientStateFlow = MutableSharedFlow<Int>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * One listener instance is reused for the first connection attempt and for every retry.
     */
    private val setupListener = BillingSetupListener()
    /**
     * Built from the application context so the client holds no activity. Every purchase update is
     * routed to onPurchasesUpdated.
     */
    private var billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(::onPurchasesUpdated)
        .enablePendingPurchases()
        .build()

    /**
     * Has no replay and no buffer: a state emitted while nobody collects is lost, and emit
     * otherwise suspends until each collector has taken it.
     */
    private val purchasesFlow = MutableSharedFlow<PurchasesState>()

    init {
        // The setup result arrives later through setupListener, not from this call.
        billingClient.startConnection(setupListener)

        // Reconnects after a delay whenever the setup did not succeed.
        ObserverImpl(ProcessLifecycleOwner.get(), billingClientStateFlow) { responseCode ->
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                // Waits 3000 ms before retrying, also after SERVICE_DISCONNECTED from
                // onBillingServiceDisconnected.
                delay(3000L)
                billingClient.startConnection(setupListener)
            }
        }
    }

    /**
     * Resolves the product through queryProductDetails, which waits for setup, and picks the offer
     * whose id matches. It then opens the billing UI and returns the next purchase state reported
     * by the listener. The launchBillingFlow result is only logged.
     */
    override suspend fun launchPurchaseFlow(activity: Activity, productId: String, offerId: String): PurchasesState {
        val products = queryProductDetails(listOf(productId))
        // An empty details list, for example one returned on SERVICE_UNAVAILABLE, ends here as
        // ProductNotFoundError.
        val product = products.firstOrNull() ?: throw ProductNotFoundError("Requested product with productId = [$productId] does not exists.")

        // A product with no subscription offers (null) is handled like one without the requested
        // offer.
        val offer = product.subscriptionOfferDetails?.firstOrNull {
            it.offerId == offerId
        } ?: throw OfferNotFoundError("Requested product with productId = [$productId] does not have an offer with offerId = [$offerId]")

        val offerToken = offer.offerToken
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product)
            .setOfferToken(offerToken)
            .build()
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        AppLogger.d("launchPurchaseFlow() called with: activity = [$activity], productId = [$productId], offerId = [$offerId]")

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        AppLogger.d("launchPurchaseFlow: launchBillingFlow result = [${billingResult.responseString()}]")

        // Suspends until onPurchasesUpdated emits after this collector has subscribed. No earlier
        // state is replayed.
        val purchasesState = purchasesFlow.first()
        AppLogger.d("launchPurchaseFlow: lastPurchasesState = [${purchasesState.responseCode}, purchases=${purchasesState.purchases}]")

        return purchasesState
    }

    /**
     * Waits for a ready connection, then suspends until the queryPurchasesAsync callback resumes
     * the continuation.
     */
    override suspend fun queryActivePurchases(): List<Purchase> = requireBillingClientSetup {
        suspendCoroutine { continuation ->
            queryPurchases(continuation)
        }
    }

    /**
     * Same pattern as queryActivePurchases, but for purchase history records.
     */
    override suspend fun queryPurchaseHistory(): List<PurchaseHistoryRecord> = requireBillingClientSetup {
        suspendCoroutine { continuation ->
            queryPurchaseHistoryRecords(continuation)
        }
    }

    /**
     * Ends the client connection when the garbage collector finalizes this object.
     */
    protected fun finalize() {
        billingClient.endConnection()
    }

    /**
     * A null or empty debug message is shown as "-".
     */
    private fun queryPurchasesDescription(responseCode: Int, debugMessage: String?, numberOfPurchases: Int) =
        "Query Purchases: " +
            "Response code $responseCode " +
            "[debug message - '${debugMessage.orEmpty().ifEmpty { "-" }}']. " +
            "Number of purchases '$numberOfPurchases'."

    /**
     * The counts are nullable because the details list from the client may be null.
     */
    private fun querySkuDetailsDescription(responseCode: Int, debugMessage: String?, expectedSkuDetailsCount: Int?, actualSkuDetailsCount: Int?) =
        "Query SKU Details: " +
            "Response code $responseCode " +
            "[debug message - '${debugMessage.orEmpty().ifEmpty { "-" }}']. " +
            "Expected '$expectedSkuDetailsCount', found '$actualSkuDetailsCount' SkuDetails."

    /**
     * Gives a readable name for logs and error messages. Any code not listed maps to "UNKNOWN".
     */
    private fun BillingResult.responseString(): String = when (responseCode) {
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
        BillingClient.BillingResponseCode.OK -> "OK"
        BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
        BillingClient.BillingResponseCode.ERROR -> "ERROR"
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
        else -> "UNKNOWN"
    }

    private fun BillingResult.isSuccessful() = responseCode == BillingClient.BillingResponseCode.OK

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        AppLogger.i("onPurchasesUpdated() called with: result = [${result.responseString()}], purchases = [$purchases]")
        // Only the first product id of each purchase is kept, and a purchase with no products
        // would throw here. A null list from the client yields null records.
        val records = purchases?.map { purchase ->
            PurchasesState.PurchaseRecord(
                productId = ProductId(purchase.products.first()),
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId.orEmpty(),
            )
        }
        val purchasesState = PurchasesState(
            responseCode = result.responseCode,
            purchases = records,
        )
        // Blocks the listener's thread until emit returns, which means until every current
        // collector has received the state.
        runBlocking {
            purchasesFlow.emit(purchasesState)
        }
    }

    private fun handleProductDetailsResponse(
        result: BillingResult,
        skuList: List<String>,
        productDetailsList: List<ProductDetails>?,
        continuation: Continuation<List<ProductDetails>>
    ) {
        val description = querySkuDetailsDescription(
            responseCode = result.responseCode,
            debugMessage = result.debugMessage,
            expectedSkuDetailsCount = skuList.size,
            actualSkuDetailsCount = productDetailsList?.size
        )
        AppLogger.d(description)

        // SERVICE_UNAVAILABLE is treated like OK and resumes with whatever list arrived, possibly
        // empty, so callers get an empty result instead of an exception.
        if (result.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
            result.isSuccessful()
        ) {
            // A null list becomes empty, and toList hands out a separate list.
            continuation.resume(productDetailsList.orEmpty().toList())
        } else {
            // Every other code, for example DEVELOPER_ERROR, resumes with ProductsUnavailableError
            // carrying the logged description.
            continuation.resumeWithException(
                ProductsUnavailableError(
                    "${description}Check to see if the SKUs you requested are correctly published " +
                        "in the Google Play Console."
                )
            )
        }
    }

    private fun handlePurchaseHistoryResponse(
        result: BillingResult,
        purchases: List<PurchaseHistoryRecord>,
        continuation: Continuation<List<PurchaseHistoryRecord>>
    ) {
        val description = queryPurchasesDescription(
            responseCode = result.responseCode,
            debugMessage = result.debugMessage,
            numberOfPurchases = purchases.size,
        )
        AppLogger.d(description)

        // Only OK resumes normally. Any other code becomes PurchaseResponseError holding the raw
        // code and its name.
        if (result.isSuccessful()) {
            continuation.resume(purchases.toList())
        } else {
            continuation.resumeWithException(
                PurchaseResponseError(
                    responseCode = result.responseCode,
                    debugMessage = "$description Response code representation = [${result.responseString()}]"
                )
            )
        }
    }

    private fun handlePurchasesResponse(
        result: BillingResult,
        purchases: List<Purchase>,
        continuation: Continuation<List<Purchase>>
    ) {
        val description = queryPurchasesDescription(
            responseCode = result.responseCode,
            debugMessage = result.debugMessage,
            numberOfPurchases = purchases.size,
        )
        AppLogger.d(description)

        // Same rule as handlePurchaseHistoryResponse, but the client's list is passed on as it is.
        if (result.isSuccessful()) {
            continuation.resume(purchases)
        } else {
            continuation.resumeWithException(
                PurchaseResponseError(
                    responseCode = result.responseCode,
                    debugMessage = "$description Response code representation = [${result.responseString()}]"
                )
            )
        }
    }

    private fun querySubsDetails(
        params: QueryProductDetailsParams,
        skuList: List<String>,
        continuation: Continuation<List<ProductDetails>>
    ) {
        // Each callback resumes the continuation exactly once, through
        // handleProductDetailsResponse.
        billingClient.queryProductDetailsAsync(params) { result, productDetailsList ->
            handleProductDetailsResponse(result, skuList, productDetailsList, continuation)
        }
    }

    private fun queryPurchases(
        continuation: Continuation<List<Purchase>>
    ) {
        // Queries subscriptions only, never in-app products.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            handlePurchasesResponse(result, purchases, continuation)
        }
    }

    private fun queryPurchaseHistoryRecords(
        continuation: Continuation<List<PurchaseHistoryRecord>>
    ) {
        // A null history list is passed on as empty, so its size can be logged.
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            handlePurchaseHistoryResponse(result, purchases.orEmpty(), continuation)
        }
    }

    /**
     * Every requested id is queried with the subscription product type. The callback resolves the
     * suspended call.
     */
    override suspend fun queryProductDetails(productIds: List<String>): List<ProductDetails> = requireBillingClientSetup {
        val query = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map { product ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product)
                        .setProductType(BillingClient.SkuType.SUBS)
                        .build()
                }
            )
            .build()
        suspendCoroutine { continuation ->
            querySubsDetails(query, productIds, continuation)
        }
    }

    /**
     * Being inline, the block runs in the caller's coroutine after the wait. BillingNotReadyError
     * is thrown when no OK code appears within the timeout.
     */
    private suspend inline fun <T> requireBillingClientSetup(block: () -> T): T {
        val isSetupValid = awaitBillingClientSetup()

        return if (isSetupValid) {
            block()
        } else {
            throw BillingNotReadyError
        }
    }

    private suspend fun awaitBillingClientSetup(): Boolean {
        val startTime = System.nanoTime()
        // The predicate skips replayed non-OK codes and waits for OK. A timeout yields null, which
        // becomes false. Example: if SERVICE_DISCONNECTED is replayed, the retry starts only after
        // 3000 ms, past this 2000 ms limit, so that call fails.
        val result = withTimeoutOrNull(2000L) {
            AppLogger.d("requireBillingClientSetup() called")
            billingClientStateFlow.first {
                AppLogger.d("requireBillingClientSetup: billingClientStateFlow.first called with: value = [$it]")
                it == BillingClient.BillingResponseCode.OK
            }
            AppLogger.d("requireBillingClientSetup: all good")
            return@withTimeoutOrNull true
        } ?: false
        formatTimeToLogsAndBroadcast(
            startTime,
            "Setup Billing Client",
            " Result = [$result]"
        )
        return result
    }

    private fun formatTimeToLogsAndBroadcast(startTime: Long, message: String, resultDescription: String) {
        // Elapsed milliseconds, truncated to three decimals.
        val timeSpend: Double = ((System.nanoTime() - startTime) / 1E6 * 1000.0).toLong() / 1000.0
        // Example: 1,234,567 ns gives 1234.567 after the scaling, truncated to 1234, which is
        // 1.234 ms. Anything under 0.001 ms truncates to 0.0 and is not logged.
        if (timeSpend > 0.0) {
            AppLogger.tag("Performance").i("took ${timeSpend}ms to complete $message.$resultDescription")
        }
    }

    /**
     * Feeds every connection outcome into billingClientStateFlow, which both the retry block and
     * awaitBillingClientSetup read.
     */
    private inner class BillingSetupListener : BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            AppLogger.v(
                "onBillingSetupFinished: responseCode = [$responseCode], debugMessage = [$debugMessage]"
            )
            // An OK code releases waiting queries, and any other code triggers the delayed
            // reconnect.
            billingClientStateFlow.tryEmit(responseCode)
        }

        override fun onBillingServiceDisconnected() {
            // Publishing a disconnect makes later queries wait for reconnection and starts the
            // retry.
            billingClientStateFlow.tryEmit(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        }
    }

    private companion object
}
