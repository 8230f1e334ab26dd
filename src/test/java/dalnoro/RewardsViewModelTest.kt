/*
 * Builds a RewardsViewModel by hand over a saved, verified user, an in-memory points server and
 * fixed answers for its other collaborators. It then checks that redeeming for an active
 * subscriber orders every whole month the points buy. Points pass from the TransactionSource
 * through UserPointsRepositoryImpl into the three points use cases. The network tracker must be
 * marked online before the view model is built, and the main looper is idled after construction
 * and after the event so that the view model's posted work runs.
 */
package dalnoro

import activationsuccess.PremiumActivationTracker
import analytics.AnalyticsService
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.agreement.data.AuthenticationRepository
import app.auth.User2
import app.auth5.UserCache
import app.auth5.UserRemoteSource
import app.factory.subscriptions.FetchUserPoints
import app.factory.subscriptions.GetNotUploadedScans
import app.factory.subscriptions.GetPointsForScans
import app.factory.subscriptions.GetPremiumState
import app.factory.subscriptions.OrderUsingPoints
import app.factory.subscriptions.RefreshPremiumFeatures
import app.factory.subscriptions.UpdateVerificationStatus
import app.factory.subscriptions.ValidateUserAgreements
import app.location2.ResourceProvider2
import app.points.UserPointsRepositoryImpl
import app.result.Result
import app.subscriptions.mapping2.OrderModel
import app.subscriptions.store.SharedPreferencesSubscriptionStore
import billing.SubscriptionStatus
import eu.eldenia.features.subscriptions.data.model.UserPointsModel
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import resources.ResourceIds
import subscription.TransactionSource
import subscription.UserPointsHolder

@RunWith(RobolectricTestRunner::class)
class RewardsViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val resourceProvider = ResourceProvider2(context)

    // The signed-in, verified account is read from storage; no call reaches the web service.
    private val remote = Proxy.newProxyInstance(
        UserRemoteSource::class.java.classLoader,
        arrayOf(UserRemoteSource::class.java),
    ) { _, method, _ -> error("unexpected remote call ${method.name}") } as UserRemoteSource

    @Test
    fun redeemingForAnActiveSubscriberOrdersThePointsAndShowsTheMonthsExtended() {
        // Dispatchers.Unconfined runs the repository's work on the calling thread, so saveUser has
        // finished when runBlocking returns. Any call that reaches the remote proxy throws.
        val users = AuthenticationRepository(
            Dispatchers.Unconfined, UserCache(context.getSharedPreferences("user", Context.MODE_PRIVATE)), remote,
        )
        runBlocking {
            users.saveUser(User2.empty.copy(id = 42, email = "angler@example.com", emailStatus = "validated"))
        }
        // 250 points at 100 a month: 2 months to redeem, 50 points left over.
        val remotePoints = UserPointsModel(
            250,
            listOf(UserPointsModel.AvailableOperation("scan", 100, 10)),
            listOf(UserPointsModel.AvailableBenefit("premium", 100, -1, -1)),
        )
        // Collects every order the view model submits, so the end of the test can check its
        // product, quantity and price.
        val ordered = mutableListOf<OrderModel>()
        // The points server: what it holds, and what is spent from it.
        val server = object : TransactionSource {
            override suspend fun loadTransactions(): Any? = remotePoints

            override suspend fun submitTransaction(orderModel: OrderModel): Any? {
                ordered += orderModel
                // The balance after spending: 250 minus two months at 100 leaves 50.
                return remotePoints.copy(totalPoints = 50)
            }
        }
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        // The loop below reaches only callbacks that are already registered, so it has to run
        // after the tracker is constructed here.
        val points = UserPointsRepositoryImpl(server, UserPointsHolder(), NetworkAvailabilityTracker(context, connectivityManager))
        shadowOf(connectivityManager).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivityManager.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        // A subscription active for another 30 days. GetPremiumState below returns it, which makes
        // the user an active subscriber for this redeem.
        val active = SubscriptionStatus.Active(
            false, true, OffsetDateTime.now().plusDays(30), null, SubscriptionStatus.SubscriptionDetails.Standard,
        )
        val settings = SharedPreferencesSubscriptionStore(context)
        // A non-zero display time, so the last assertion can show that the redeem reset it.
        settings.setDalnoRoDisplayTime(1234L)

        // FetchUserPoints, GetPointsForScans and OrderUsingPoints share the one repository, so the
        // order goes to the same server the points were loaded from. Not-uploaded scans are fixed
        // at 3, and analytics calls are ignored.
        val viewModel = RewardsViewModel(
            RegionalStringProvider(resourceProvider, users),
            object : ActiveContestsAction { override fun getUrl() = "" },
            FetchUserPoints(points),
            GetPointsForScans(points),
            object : GetNotUploadedScans { override suspend fun invoke() = Result.Success(3) },
            object : AnalyticsService { override suspend fun invoke(data: Any?): Any? = Unit },
            OrderUsingPoints(points),
            object : GetPremiumState { override suspend fun invoke() = Result.Success(active) },
            PremiumActivationTracker(),
            object : RefreshPremiumFeatures { override suspend fun invoke() = Result.Success(Unit) },
            settings,
            UserPointsMapper(resourceProvider),
            users,
            object : UpdateVerificationStatus { override suspend fun invoke() = Result.Success(users.result) },
            object : ValidateUserAgreements { override suspend fun invoke() = Result.Success(Unit) },
        )
        // Idling runs the view model's start-up work. After it, the first text is the regional
        // title from RegionalStringProvider.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(resourceProvider.getString(ResourceIds.regionalTitle), viewModel.stateFlow.value.firstText)

        viewModel.dispatch(DalnoRoEvent.OnRetryClicked)
        shadowOf(Looper.getMainLooper()).idle()

        // 250 / 100 gives 2 whole months, each priced at 100; the remaining 50 is not ordered.
        assertEquals(listOf(OrderModel("premium", quantity = 2, priceInPoints = 100)), ordered)
        // A single message, reporting the 2 months added to the active subscription.
        assertEquals(listOf<DalnoRoState>(DalnoRoState.PremiumExtended(2)), viewModel.stateFlow.value.messages)
        assertFalse(viewModel.stateFlow.value.isLoading)
        // Read back through AppPreferences: the 1234 stored above is expected to be back at 0
        // after the redeem.
        assertEquals(0L, app.prefs.AppPreferences.getDalnoRoDisplayTime(context))
    }
}
