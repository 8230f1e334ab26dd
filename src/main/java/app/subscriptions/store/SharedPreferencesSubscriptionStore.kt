/*
 * Persists subscription and purchase data in the app's private SharedPreferences file named prefs.
 * Payment models and timestamps go through the getValue and putValue extensions, while the
 * latest-features list is encoded to a JSON string with createJson and decoded on read. Each key
 * is a companion constant, so a reader and its writer must use the same one.
 */
package app.subscriptions.store

import android.content.Context
import maintenance.getValue
import maintenance.putValue
import app.serialization.createJson
import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel
import eu.eldenia.features.subscriptions.data.model.PremiumPlusModel
import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class SharedPreferencesSubscriptionStore(val context: Context) : AppSettingsStore {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    override fun getSubscriptionPaymentInfo(): ProcessTransactionModel? =
        prefs.getValue<ProcessTransactionModel>(KEY_NAME)

    override fun setSubscriptionPaymentInfo(model: ProcessTransactionModel?) =
        prefs.putValue(KEY_NAME, model)

    override fun getLatestFeaturesInfo(): List<LatestFeaturesInfoModel> {
        // A missing key gives null, which skips decoding and ends as an empty list.
        val json = prefs.getString(KEY_LATEST_FEATURES, null)
        val data = json?.let {
            // The target type is nullable, so a stored JSON null decodes to null and also ends as
            // an empty list.
            createJson().decodeFromString<List<LatestFeaturesInfoModel>?>(it)
        }

        return data ?: listOf()
    }

    /**
     * Stored as a JSON string so getLatestFeaturesInfo can decode it with the same createJson
     * setup.
     */
    override fun setLatestFeaturesInfo(value: List<LatestFeaturesInfoModel>) =
        prefs.putValue(KEY_LATEST_FEATURES, createJson().encodeToString(value))

    override fun getPremiumPlusPaymentInfo(): PremiumPlusModel? =
        prefs.getValue<PremiumPlusModel>(KEY_PLUS_NAME)

    override fun setPremiumPlusPaymentInfo(model: PremiumPlusModel?) =
        prefs.putValue(KEY_PLUS_NAME, model)

    override fun setDalnoRoDisplayTime(displayTime: Long) =
        prefs.putValue(KEY_REWARD_FOR_SCANS, displayTime)

    override fun setPurchaseTimestamp(timestamp: Long) =
        prefs.putValue(KEY_PURCHASE_TIMESTAMP, timestamp)

    companion object {
        private const val KEY_NAME = "keySubscriptionPaymentInfo"
        private const val KEY_LATEST_FEATURES = "keyLatestFeaturesInfo"
        private const val KEY_PLUS_NAME = "keySubscriptionPlusPaymentInfo"
        private const val KEY_REWARD_FOR_SCANS = "keyDalnoRoDisplayTime"
        private const val KEY_PURCHASE_TIMESTAMP = "keyPurchaseTimestamp"
    }
}
