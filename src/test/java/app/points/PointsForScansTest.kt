/*
 * Exercises the points use cases over a real UserPointsRepositoryImpl, a fake server and
 * Robolectric's connectivity shadow. Fetching fails while no network is reported and succeeds once
 * a network callback fires. An order then spends points. The fake server records each submitted
 * order and answers with the balance reduced by quantity times price, so the final read shows
 * whether the repository kept the server's answer.
 */
package app.points

import android.content.Context
import android.net.ConnectivityManager
import app.error2.NoInternetConnectionFailure
import app.factory.subscriptions.FetchUserPoints
import app.factory.subscriptions.GetPointsForScans
import app.factory.subscriptions.OrderUsingPoints
import app.result.Result
import app.subscriptions.mapping2.OrderModel
import eu.eldenia.features.subscriptions.data.model.UserPointsModel
import kotlinx.coroutines.runBlocking
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import subscription.TransactionSource
import subscription.UserPointsHolder

@RunWith(RobolectricTestRunner::class)
class PointsForScansTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    // 250 points, and a month of premium costs 100: 2 months can be ordered.
    private val remotePoints = UserPointsModel(
        250,
        listOf(UserPointsModel.AvailableOperation("scan", 100, 10)),
        listOf(UserPointsModel.AvailableBenefit("premium", 100, -1, -1)),
    )
    private val orders = mutableListOf<OrderModel>()
    private val server = object : TransactionSource {
        override suspend fun loadTransactions(): Any? = remotePoints

        override suspend fun submitTransaction(orderModel: OrderModel): Any? {
            orders += orderModel
            // Answers with a copy of the starting balance, so 250 − 2 × 100 gives 50; repeated
            // orders would not accumulate.
            return remotePoints.copy(totalPoints = remotePoints.totalPoints - orderModel.quantity * orderModel.priceInPoints)
        }
    }
    private val repository =
        UserPointsRepositoryImpl(server, UserPointsHolder(), NetworkAvailabilityTracker(context, connectivityManager))

    @Test
    fun pointsAreFetchedThenSpentOnlineAndTheCacheKeepsWhatTheServerAnswered() = runBlocking {
        // Before any network callback, the tracker reports no connection and the use case fails
        // with NoInternetConnectionFailure.
        val fetched = FetchUserPoints(repository)()
        assertEquals(Result.Failure(NoInternetConnectionFailure), fetched)

        // Fires every registered callback with the active network and fresh capabilities, which
        // moves the tracker to online.
        shadowOf(connectivityManager).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivityManager.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        val points = (FetchUserPoints(repository)() as Result.Success).value
        // 250 points at 100 per premium month gives 2 redeemable months.
        assertEquals(2L, points.redeemableCount)

        assertEquals(Result.Success(Unit), OrderUsingPoints(repository)(points))
        assertEquals(listOf(OrderModel("premium", quantity = 2, priceInPoints = 100)), orders)
        // 50 can only come from the server's answer to the order, so this shows the cache was
        // updated from it.
        assertEquals(50L, (GetPointsForScans(repository)() as Result.Success).value.totalPoints)
    }
}
