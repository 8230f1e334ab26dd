package subscription

import app.subscriptions.store.AppSettingsStore
import eu.eldenia.features.subscriptions.data.model.PremiumPlusModel
import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel

/**
 * Thin wrapper over the settings store; only the process transaction read translates failures.
 */
class AppSettingsRepository(private val appSettings: AppSettingsStore) : SubscriptionCache {

    override fun getCachedList(): List<CachedModel> {
        return appSettings.getCachedProducts()
    }

    /**
     * A read failure here propagates as thrown by the store.
     */
    override fun getPremiumPlus(): PremiumPlusModel {
        return appSettings.getPremiumPlus()
    }

    /**
     * Null is passed to the store unchanged.
     */
    override fun setPremiumPlus(premiumPlus: PremiumPlusModel?) {
        appSettings.setPremiumPlus(premiumPlus)
    }

    override fun setCachedList(value: List<CachedModel>) {
        appSettings.setCachedProducts(value)
    }

    // Any failure while reading the stored transaction is reported as a missing one.
    override fun getProcessTransaction(): ProcessTransactionModel {
        return runCatching { appSettings.getProcessTransaction() }.getOrElse { throw NoCachedProcessTransactionModelError }
    }

    override fun setProcessTransaction(value: ProcessTransactionModel?) {
        appSettings.setProcessTransaction(value)
    }
}
