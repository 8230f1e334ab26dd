/*
 * Backs the subscription cache with the app settings store. Each getter and setter forwards to one
 * matching store read or write: the latest features list, premium-plus payment info or
 * subscription payment info. No state is held here, so values last only as long as the store keeps
 * them.
 */
package subscription

import app.subscriptions.store.AppSettingsStore
import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel
import eu.eldenia.features.subscriptions.data.model.PremiumPlusModel
import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel

class AppSettingsRepository(private val appSettings: AppSettingsStore) : SubscriptionCache {

    override fun getCachedList(): List<LatestFeaturesInfoModel> {
        return appSettings.getLatestFeaturesInfo()
    }

    override fun getPremiumPlus(): PremiumPlusModel? {
        return appSettings.getPremiumPlusPaymentInfo()
    }

    override fun setPremiumPlus(premiumPlus: PremiumPlusModel?) {
        appSettings.setPremiumPlusPaymentInfo(premiumPlus)
    }

    override fun setCachedList(value: List<LatestFeaturesInfoModel>) {
        appSettings.setLatestFeaturesInfo(value)
    }

    // Any failure while reading the stored transaction is reported as a missing one.
    override fun getProcessTransaction(): ProcessTransactionModel? {
        // A null read from the store is returned as null; only a thrown exception becomes the
        // missing-transaction error.
        return runCatching { appSettings.getSubscriptionPaymentInfo() }.getOrElse { throw SubscriptionCache.NoCachedProcessTransactionModelError.INSTANCE }
    }

    override fun setProcessTransaction(value: ProcessTransactionModel?) {
        appSettings.setSubscriptionPaymentInfo(value)
    }
}
