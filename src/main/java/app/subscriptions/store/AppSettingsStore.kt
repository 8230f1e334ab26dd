/*
 * Declares get and set pairs for the stored subscription payment info, the latest features list
 * and the premium-plus payment info, and two timestamp setters; the payment getters may return
 * null, and the features list is never null.
 */
package app.subscriptions.store

import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel
import eu.eldenia.features.subscriptions.data.model.PremiumPlusModel
import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel

/** The subscription facts that the app keeps on the phone between runs. */
interface AppSettingsStore {
    fun getSubscriptionPaymentInfo(): ProcessTransactionModel?

    fun setSubscriptionPaymentInfo(model: ProcessTransactionModel?)

    fun getLatestFeaturesInfo(): List<LatestFeaturesInfoModel>

    fun setLatestFeaturesInfo(value: List<LatestFeaturesInfoModel>)

    fun getPremiumPlusPaymentInfo(): PremiumPlusModel?

    fun setPremiumPlusPaymentInfo(model: PremiumPlusModel?)

    /**
     * Only setters exist for this display time and the purchase timestamp; nothing here reads
     * either back.
     */
    fun setDalnoRoDisplayTime(displayTime: Long)

    fun setPurchaseTimestamp(timestamp: Long)
}
