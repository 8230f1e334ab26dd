/*
 * Checks how the premium state built by PremiumInjectors follows the client-id features stored for
 * the device. With nothing stored it reports None(false). Once a global-bathymetry feature is
 * saved in the package database under the device's id, it reports an active status with the
 * client-id limit not exceeded. The premium state is read twice, before and after the save, from
 * the same instance.
 */
package app.injection2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.clientid.ClientIdInfo
import app.device4.DeviceUuidSource
import app.result.Result
import billing.SubscriptionStatus
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import eu.eldenia.app.feature.triton.packages.database.room.SimplePackageManagerDatabaseFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PremiumInjectorsTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same id is returned by the DeviceUuidSource and used, as a string, as the key of the
     * saved info, so the premium state finds what the test stores.
     */
    private val deviceId = UUID(0, 7)

    @Test
    fun aDeviceThatTheServerGrantedNothingIsNotPremiumUntilItsBathymetryFeatureIsStored() = runBlocking {
        val premiumState = PremiumInjectors.getPremiumState(application, OkHttpClient(), DeviceUuidSource { deviceId })

        assertEquals(Result.Success(SubscriptionStatus.None(false)), premiumState())

        // What a registration would store: the global bathymetry feature, a day from expiring.
        val day = 24 * 60 * 60 * 1000L
        // Both feature dates are one day after now, so the feature has not expired when the state
        // is read again.
        val now = System.currentTimeMillis()
        val feature = ClientIdInfo.Feature("global-bathymetry", Date(now + day), Date(now + day), mapOf("key" to "k"))
        val database = TritonPackagesModule.providePackageInfoDatabase(SimplePackageManagerDatabaseFactory(application))
        // getOrThrow at the end makes a failed save fail the test here.
        ClientIdLocalDataSourceImpl(Dispatchers.IO, TritonPackagesModule.provideMetadataDao(database))
            .saveClientIdInfo(deviceId.toString(), ClientIdInfo("cid", listOf(feature), Date(now)))
            .getOrThrow()

        // The cast throws if the second read is not a success.
        val status = (premiumState() as Result.Success).value
        assertTrue(status is SubscriptionStatus.Active && !status.clientIdLimitExceeded)
    }
}
