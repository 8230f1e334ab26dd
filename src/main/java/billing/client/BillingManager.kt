/*
 * Wraps a Play Billing client so that suspend callers can wait for setup, query subscription
 * purchases, purchase history and product details, and run a purchase flow. Setup codes from the
 * connection listener go into a replayed flow, and a process-lifecycle observer restarts the
 * connection after any non-OK code. Each query first waits up to two seconds for an OK on that
 * flow, then suspends until the client's callback resumes its continuation. Purchase updates are
 * mapped to PurchaseResult and emitted on an events flow, which launchPurchaseFlow reads once
 * after it starts the billing UI.
 */
package billing.client

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import billing.PurchaseResult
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
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BillingManager(context: Context) : AccountsAgreementsHelper, BillingApi, LifecycleObserver {

    /**
     * replay = 1 keeps only the latest setup code, so a caller that starts waiting later sees the
     * current state at once. With DROP_OLDEST, tryEmit from the listener never fails for lack of
     * buffer space.
     */
    private val setupStateFlow = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val setupListener: BillingSetupListener = BillingSetupListener()
    /**
     * Every purchase update from the client, including those caused by launchPurchaseFlow, is
     * passed to onPurchasesUpdated2.
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(context.applicationContext)
            .setListener(::onPurchasesUpdated2)
            .enablePendingPurchases()
            .build()
    /**
     * events has no replay and no buffer. A value emitted while nobody collects is dropped. With
     * collectors present, emit suspends until each of them has taken the value.
     */
    private val events = MutableSharedFlow<PurchaseResult>()

    init {
        // The connection is started on construction, and its outcome arrives later in
        // BillingSetupListener.
        billingClient.startConnection(setupListener)
        // Retry the connection a few seconds after setup fails or the service disconnects.
        ObserverImpl(ProcessLifecycleOwner.get(), setupStateFlow) { code ->
            if (code != BillingClient.BillingResponseCode.OK) {
                // The retried connection reports its own code to setupStateFlow, so another non-OK
                // result can lead to another delayed attempt.
                delay(3000)
                billingClient.startConnection(setupListener)
            }
        }
    }

    /**
     * Only subscription purchases are queried. A null list becomes empty, so handlePurchasesResult
     * logs a size of 0.
     */
    private fun querySubscriptions(continuation: Continuation<List<Purchase>>) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
            handlePurchasesResult(billingResult, purchases ?: emptyList(), continuation)
        }
    }

    /**
     * Waits up to two seconds for a successful billing setup and logs how long the wait took.
     */
    private suspend fun checkBillingClientSetupAsync(): Boolean {
        val begin = System.nanoTime()
        // first skips non-OK codes and returns on the first OK, which may be the replayed one. If
        // no OK arrives within 2000 ms, withTimeoutOrNull gives null and the result is false.
        val result = withTimeoutOrNull(2000) {
            Logger.debug("requireBillingClientSetup() called")
            setupStateFlow.first {
                Logger.debug("requireBillingClientSetup: billingClientStateFlow.first called with: value = [$it]")
                it == BillingClient.BillingResponseCode.OK
            }
            Logger.debug("requireBillingClientSetup: all good")
            true
        } ?: false
        val end = System.nanoTime()
        // Converts nanoseconds to milliseconds truncated to three decimals. For example, 1,234,567
        // ns becomes 1.234567, then 1234.567, then 1234, and finally 1.234 ms.
        val t = ((end - begin) / 1e6 * 1000.0).toLong() / 1000.0
        // A wait shorter than a microsecond rounds to 0.0 and is not logged.
        if (t > 0) {
            Logger.tag("Performance").info("took ${t}ms to complete Setup Billing Client. Result = [$result]")
        }
        return result
    }

    /**
     * Throws NotSupported when setup is not OK within two seconds. Otherwise it suspends until
     * handlePurchasesResult resumes with the purchases or an error.
     */
    override suspend fun ensureSubscriptionsSupported(): List<Purchase> = when {
        !checkBillingClientSetupAsync() -> throw AccountsAgreementsHelper.NotSupported
        else -> suspendCoroutine { querySubscriptions(it) }
    }

    /**
     * The history is queried for the SUBS type in queryPurchaseHistory, and the same setup check
     * applies first.
     */
    override suspend fun ensureInAppPurchasesSupported(): List<PurchaseHistoryRecord> = when {
        !checkBillingClientSetupAsync() -> throw AccountsAgreementsHelper.NotSupported
        else -> suspendCoroutine { queryPurchaseHistory(it) }
    }

    override suspend fun querySkuDetails(skuList: List<String>): List<ProductDetails> {
        if (!checkBillingClientSetupAsync()) {
            throw AccountsAgreementsHelper.NotSupported
        }

        // Each id becomes a subscription product. handleSkuDetailsResult logs skuList.size as the
        // expected count against the number of details returned.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                skuList.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
            )
            .build()

        return suspendCoroutine { queryProductDetails(params, skuList, it) }
    }

    private fun queryProductDetails(
        params: QueryProductDetailsParams,
        skuList: List<String>,
        continuation: Continuation<List<ProductDetails>>
    ) {
        billingClient.queryProductDetailsAsync(params) { billingResult, skuDetailsList ->
            handleSkuDetailsResult(billingResult, skuList, skuDetailsList, continuation)
        }
    }

    override suspend fun launchPurchaseFlow(
        activity: Activity,
        productId: String,
        offerId: String?,
    ): PurchaseResult {
        // This repeats the setup wait and can throw NotSupported or ResponseError before any UI is
        // shown.
        val skuDetails = querySkuDetails(listOf(productId))
        val product = skuDetails.firstOrNull()
            ?: throw BillingApi.ProductNotFound("Requested product with productId = [$productId] does not exists.")

        // A null offerId matches only an offer whose offerId is null. A product without
        // subscriptionOfferDetails also ends in OfferNotFound.
        val subscriptionOffer = product.subscriptionOfferDetails?.find { it.offerId == offerId }
            ?: throw BillingApi.OfferNotFound("Requested product with productId = [$productId] does not have an offer with offerId = [$offerId]")

        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product)
                    .setOfferToken(subscriptionOffer.offerToken)
                    .build()
            )

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()


        Logger.debug("launchPurchaseFlow() called with: activity = [$activity], productId = [$productId], offerId = [$offerId]")
        // The BillingResult returned here is only logged. The method's result comes from events
        // instead.
        val launchBillingFlow = billingClient.launchBillingFlow(activity, billingFlowParams)
        Logger.debug("launchPurchaseFlow: launchBillingFlow result = [${launchBillingFlow.responseCodeName}]")
        // Suspends until onPurchasesUpdated2 emits. Because events keeps nothing, only an emission
        // made after this collector subscribes is received.
        val lastPurchasesState = events.first()
        Logger.debug("launchPurchaseFlow: lastPurchasesState = [${lastPurchasesState.code}, purchases=${lastPurchasesState.list}]")
        return lastPurchasesState
    }

    /**
     * Example: (0, null, 2) gives "Query Purchases: Response code 0 [debug message - '-']. Number
     * of purchases '2'." A null or empty debug message becomes "-".
     */
    fun formatPurchaseQuery(responseCode: Int, debugMessage: String?, size: Int): String {
        return buildString {
            append("Query Purchases: ")
            append("Response code ")
                .append(responseCode)
                .append(" [debug message - '")
                .append(debugMessage.orEmpty().ifEmpty { "-" })
                .append("']. ")

            append("Number of purchases '")
                .append(size)
                .append("'.")
        }
    }

    /**
     * Null counts are appended as the text "null". Example: (0, "", 3, null) ends with "Expected
     * '3', found 'null' SkuDetails."
     */
    fun formatSkuDetailsQuery(
        responseCode: Int,
        debugMessage: String?,
        expectedCount: Int?,
        count: Int?
    ): String {
        return buildString {
            append("Query SKU Details: ")
            append("Response code ")
                .append(responseCode)
                .append(" [debug message - '")
                .append(debugMessage.orEmpty().ifEmpty { "-" })
                .append("']. ")
            append("Expected '")
                .append(expectedCount)
                .append("'")
            append(", found '")
                .append(count)
                .append("' SkuDetails.")
        }
    }


    /**
     * Known response codes map to their constant names, and any other code gives "UNKNOWN". It is
     * used only for log text and error messages.
     */
    private val BillingResult.responseCodeName: String
        get() = when (responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                "FEATURE_NOT_SUPPORTED"
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                "BILLING_UNAVAILABLE"
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                "DEVELOPER_ERROR"
            }
            BillingClient.BillingResponseCode.ERROR -> {
                "ERROR"
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                "ITEM_ALREADY_OWNED"
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                "ITEM_NOT_OWNED"
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                "ITEM_UNAVAILABLE"
            }
            BillingClient.BillingResponseCode.OK -> {
                "OK"
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                "SERVICE_DISCONNECTED"
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                "SERVICE_UNAVAILABLE"
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                "USER_CANCELED"
            }
            else -> {
                "UNKNOWN"
            }
        }

    private val BillingResult.isOk get() = responseCode == BillingClient.BillingResponseCode.OK

    /**
     * Each purchase keeps only its first product id, and a null orderId becomes an empty string. A
     * null purchases list is passed on as a null list in PurchaseResult.
     */
    private fun onPurchasesUpdated2(result: BillingResult, purchases: List<Purchase>?) {
        Logger.info("onPurchasesUpdated() called with: result = [${result.responseCodeName}], purchases = [$purchases]")

        val result = PurchaseResult(result.responseCode,
            purchases?.map {
                PurchaseResult.Data(
                    ProductId.fromValue(it.products.first()),
                    it.purchaseToken,
                    it.orderId ?: "",
                )
            }
        )

        // runBlocking lets this non-suspending callback call the suspending emit. It blocks the
        // calling thread until every current collector of events has taken the result.
        runBlocking {
            events.emit(result)
        }
    }

    private fun handleSkuDetailsResult(
        billingResult: BillingResult,
        skuList: List<String>,
        skuDetailsList: List<ProductDetails>?,
        continuation: Continuation<List<ProductDetails>>
    ) {
        val formattedQuery = formatSkuDetailsQuery(
            responseCode = billingResult.responseCode,
            debugMessage = billingResult.debugMessage,
            expectedCount = skuList.size,
            count = skuDetailsList?.size
        )

        Logger.debug(formattedQuery)

        // SERVICE_UNAVAILABLE is treated like OK and resumes with whatever list came back,
        // possibly empty. Every other non-OK code resumes with a ResponseError.
        when {
            billingResult.responseCode != BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                    && !billingResult.isOk -> {
                continuation.resumeWithException(
                    AccountsAgreementsHelper.ResponseError(
                        "${formattedQuery}Check to see if the SKUs you requested are " +
                            "correctly published in the Google Play Console."
                    )
                )
            }
            else -> {
                // A null details list becomes empty, and toList hands the caller its own list.
                continuation
                    .resume(skuDetailsList.orEmpty().toList())

            }
        }
    }

    private fun handlePurchasesResult(
        billingResult: BillingResult,
        list: List<Purchase>,
        continuation: Continuation<List<Purchase>>
    ) {

        val formattedQuery =
            formatPurchaseQuery(
                responseCode = billingResult.responseCode,
                debugMessage = billingResult.debugMessage,
                list.size
            )


        Logger.debug(formattedQuery)
        // Resuming a continuation that was already resumed throws IllegalStateException. This
        // catch logs it, so a repeated callback for the same query does not propagate the
        // exception.
        try {
            when {
                billingResult.isOk -> {
                    continuation.resume(list.toList())
                }
                else -> {
                    continuation.resumeWithException(
                        AccountsAgreementsHelper.ResponseCodeError(
                            billingResult.responseCode,
                            formattedQuery + " Response code representation = [${billingResult.responseCodeName}]"
                        )
                    )
                }
            }
        } catch (e: IllegalStateException) {
            Logger.error(e)
        }

    }

    private fun handlePurchaseHistoryResult(
        billingResult: BillingResult,
        list: List<PurchaseHistoryRecord>,
        continuation: Continuation<List<PurchaseHistoryRecord>>
    ) {
        val formattedQuery =
            formatPurchaseQuery(
                responseCode = billingResult.responseCode,
                debugMessage = billingResult.debugMessage,
                size = list.size
            )

        Logger.debug(formattedQuery)

        // OK resumes with the records as given. Any other code resumes with a ResponseCodeError
        // that carries the numeric code and its name.
        when {
            billingResult.isOk -> {
                continuation.resume(list)
            }
            else -> {
                continuation.resumeWithException(
                    AccountsAgreementsHelper.ResponseCodeError(
                        billingResult.responseCode,
                        formattedQuery + " Response code representation = [${billingResult.responseCodeName}]"
                    )
                )
            }
        }
    }

    /**
     * A null history list becomes empty before it reaches the handler, so the logged size is 0.
     */
    private fun queryPurchaseHistory(continuation: Continuation<List<PurchaseHistoryRecord>>) {
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { billingResult, purchaseHistoryList ->
            handlePurchaseHistoryResult(billingResult, purchaseHistoryList ?: emptyList(), continuation)
        }
    }

    /**
     * This class is inner so that both callbacks can write to the enclosing setupStateFlow.
     */
    inner class BillingSetupListener : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            val code = result.responseCode
            val message = result.debugMessage
            Logger.warn("onBillingSetupFinished: responseCode = [$code], debugMessage = [$message]")
            // Every setup outcome, OK or not, is published. A non-OK code triggers the delayed
            // retry in init.
            setupStateFlow.tryEmit(code)
        }

        override fun onBillingServiceDisconnected() {
            // A disconnect is published as a non-OK code. Queries then wait or time out until a
            // new OK arrives, and the observer in init schedules a reconnection.
            setupStateFlow.tryEmit(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        }
    }

    private companion object


    /**
     * The connection is ended only here, when the object is finalized. No other member closes the
     * client.
     */
    fun finalize() {
        billingClient.endConnection()
    }
}
