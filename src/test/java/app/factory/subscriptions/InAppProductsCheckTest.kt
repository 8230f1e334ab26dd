/*
 * Checks that InAppProductsCheck answers NoInternetConnectionFailure without asking the repository
 * while the tracker sees no internet. Once a network callback reports internet capability, it
 * fetches the product offers and returns them. The repository proxy records whether
 * getProductOffers was called and throws for any other method.
 */
package app.factory.subscriptions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import arrow.core.right
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.InAppProductsRepository

@RunWith(RobolectricTestRunner::class)
class InAppProductsCheckTest {

    private var offersAsked = false

    /**
     * Answers an empty list as Right and throws for any other method, so an unexpected repository
     * call fails the test.
     */
    private val repository = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(InAppProductsRepository::class.java)
    ) { _, method, _ ->
        if (method.name != "getProductOffers") throw UnsupportedOperationException(method.name)
        offersAsked = true
        emptyList<Any>().right()
    } as InAppProductsRepository

    /**
     * Always answers Right, so only the network decides the outcome.
     */
    private val countrySupported = object : IsUserCountrySupported {
        override suspend fun invoke(): Either<Failure, Unit> = Unit.right()
    }

    @Test
    fun productsAreAskedForOnlyOnceTheNetworkIsAvailable() = runBlocking {
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The loop over networkCallbacks further down can only reach the tracker if the tracker
        // registered a callback with this ConnectivityManager.
        val tracker = NetworkAvailabilityTracker(RuntimeEnvironment.getApplication(), connectivity)
        val check = InAppProductsCheck(repository, countrySupported, tracker)

        assertEquals(Either.Left(NoInternetConnectionFailure), check())
        assertFalse(offersAsked)

        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Calls each registered callback directly, passing the active network and a capability set
        // that holds only INTERNET.
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities)
        }

        assertEquals(emptyList<Any>().right(), check())
        assertTrue(offersAsked)
    }
}
