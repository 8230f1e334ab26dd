/*
 * Checks what PurchaseRepository persists on the device. It builds a new repository for every call
 * over the same SharedPreferences-backed store, so each read comes from storage rather than from
 * one instance's memory. Collaborators that the tested paths must not touch are dynamic proxies
 * that fail on any call. The latest-features API answers from a queue that the test fills in the
 * order the refreshes consume it.
 */
package app.points

import app.subscriptions.store.SharedPreferencesSubscriptionStore
import arrow.core.Either
import billing.LatestFeaturesInfo
import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel
import featureinfo.LatestFeaturesInfoApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import subscription.AppSettingsRepository
import subscription.BenefitsService
import subscription.LatestFeaturesRepository
import subscription.ProductSource
import subscription.UserSource

/** What PurchaseRepository keeps on the phone: the latest features and the verified purchase. */
@RunWith(RobolectricTestRunner::class)
class PurchaseRepositoryTest {
    /**
     * Each fetchLatestFeatures call takes the head of the queue; an empty queue makes removeFirst
     * throw NoSuchElementException.
     */
    private val answers = ArrayDeque<List<LatestFeaturesInfoModel>>()

    /**
     * Any method called on the proxy throws IllegalStateException naming that method, which fails
     * the test.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        error("unexpected call ${method.name}")
    } as T

    // A new repository each time, over the same preferences, so what is read back was stored.
    private fun repository() = PurchaseRepository(
        Dispatchers.Unconfined,
        unused<UserSource>(),
        unused<BenefitsService>(),
        AppSettingsRepository(SharedPreferencesSubscriptionStore(RuntimeEnvironment.getApplication())),
        unused<ProductSource>(),
        LatestFeaturesRepository(object : LatestFeaturesInfoApi {
            override suspend fun fetchLatestFeatures() = answers.removeFirst()
        }),
    )

    @Test
    fun anEmptyAnswerKeepsTheLatestFeaturesAlreadyStored() = runBlocking {
        val feature = LatestFeaturesInfoModel(
            "global-bathymetry",
            LatestFeaturesInfoModel.FeatureInfoModel("2026-01-01T00:00:00Z", "2027-01-01T00:00:00Z", "t-1"),
        )
        // With nothing stored, the features read as an empty list and the processed transaction as
        // null, both wrapped in Right.
        assertEquals(Either.Right(emptyList<LatestFeaturesInfo>()), repository().getCachedLatestFeaturesInfo())
        assertEquals(Either.Right(null), repository().getCachedProcessTransaction())

        answers += listOf(feature)
        // The first refresh receives one feature and the second receives an empty list.
        answers += emptyList<LatestFeaturesInfoModel>()
        assertEquals(Either.Right(Unit), repository().refreshLatestFeaturesInfo())
        // The empty answer still reports success, yet the read below shows the stored feature was
        // kept.
        assertEquals(Either.Right(Unit), repository().refreshLatestFeaturesInfo())

        // single() fails if the stored list holds anything other than exactly the one feature from
        // the first refresh.
        val stored = (repository().getCachedLatestFeaturesInfo() as Either.Right).value.single()
        assertEquals("global-bathymetry", stored.featureName)
        assertEquals("t-1", stored.latestSubscriptionInfo?.transactionId)
    }
}
