/*
 * Checks which stored agreements the list view model shows, depending on the premium lookup's
 * answer. shownCodes builds a fresh in-memory agreements database holding a mandatory "terms" and
 * a "premium_plus_rules" agreement. It wires the view model with stub dependencies and a premium
 * lookup that returns the given result. It then sends the init action and drains the main looper
 * until the list fills. The test runs five premium answers through it and expects
 * "premium_plus_rules" only for an unexpired Plus subscription.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import android.os.Looper
import androidx.room.Room
import app.async.SuspendAction
import app.auth2.ActionListener
import app.auth2.ObserveAgreementsUseCase
import app.auth5.AgreementsCache
import app.contests2.ContestsInteractors
import app.factory.subscriptions.GetPremiumState
import app.labels.AgreementMapper
import app.location2.ResourceProvider2
import app.result.Result
import billing.SubscriptionStatus
import eu.eldenia.features.authentication.data.db.AgreementsDatabase
import eu.eldenia.features.authentication.data.model.AgreementModel
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementsListViewModelTest {

    /** The list that the stored agreements give, for a user whose premium lookup answers [premium]. */
    private fun shownCodes(premium: Result<SubscriptionStatus>): List<String> {
        val context = RuntimeEnvironment.getApplication()
        // Each call gets its own in-memory database, so the cases never share rows.
        // allowMainThreadQueries lets the save below run on the test thread.
        val database = Room.inMemoryDatabaseBuilder(context, AgreementsDatabase::class.java).allowMainThreadQueries().build()
        val store = AgreementsCache(database.agreementDao())
        // Both agreements are already agreed, so their status cannot be what hides one of them.
        store.saveAgreements(
            listOf(
                AgreementModel("terms", title = "Terms", mandatory = true, status = "agree"),
                AgreementModel("premium_plus_rules", title = "Premium Plus rules", status = "agree"),
            ),
        )
        // The preload finishes at once with Unit.
        val preload = object : SuspendAction {
            override suspend fun invoke(): Any = Unit
        }
        // A dynamic proxy stands in for the interactors. Only getSuspendAction answers, and any
        // other call fails the test with the method's name, so the view model may touch nothing
        // else here.
        val interactors = Proxy.newProxyInstance(ContestsInteractors::class.java.classLoader, arrayOf(ContestsInteractors::class.java)) { _, method, _ ->
            if (method.name == "getSuspendAction") preload else error(method.name)
        } as ContestsInteractors
        // Arguments in constructor order: an action listener answering success, the interactors,
        // the use case observing the store, the item mapper with the app's resources, and the
        // premium lookup.
        val viewModel = AgreementsListViewModel(
            object : ActionListener {
                override suspend fun invoke(): Any = Result.Success(Unit)
            },
            interactors,
            ObserveAgreementsUseCase(store, AgreementMapper()),
            AgreementListItemMapper(ResourceProvider2(context)),
            object : GetPremiumState {
                // Returns the case's result unchanged on every call.
                override suspend fun invoke() = premium
            },
        )

        viewModel.dispatch(ViewAction.OnInit)
        // Up to five seconds of simulated 50 ms steps on the main looper. The loop stops as soon
        // as any row shows, and "terms" shows in every case.
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.getCurrentState().agreements.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // The state already sits in the view model, so closing the database does not change the
        // answer read below.
        database.close()
        return viewModel.getCurrentState().agreements.map { it.code }
    }

    @Test
    fun thePremiumPlusRulesAreListedOnlyForAnActivePlusSubscription() {
        val plus = SubscriptionStatus.SubscriptionDetails.Plus(lossCount = 0, lossLimit = 1, discountCodes = emptyList())
        // Builds a successful lookup of an active subscription with the given plan and expiry. The
        // other constructor values are the same in every case.
        fun active(details: SubscriptionStatus.SubscriptionDetails, expires: OffsetDateTime) =
            Result.Success(SubscriptionStatus.Active(false, true, expires, null, details))
        // Plus that expires in 30 days: both codes show, in stored order.
        assertEquals(listOf("terms", "premium_plus_rules"), shownCodes(active(plus, OffsetDateTime.now().plusDays(30))))
        // Plus that expired a day ago is treated like no Plus, so the expiry date counts and not
        // only the Active type.
        assertEquals(listOf("terms"), shownCodes(active(plus, OffsetDateTime.now().minusDays(1))))
        // An active Standard plan does not unlock the Plus rules.
        assertEquals(listOf("terms"), shownCodes(active(SubscriptionStatus.SubscriptionDetails.Standard, OffsetDateTime.now().plusDays(30))))
        assertEquals(listOf("terms"), shownCodes(Result.Success(SubscriptionStatus.None(clientIdLimitExceeded = false))))
        // A failed lookup hides the Plus rules just like no subscription.
        assertEquals(listOf("terms"), shownCodes(Result.Failure(app.error2.ValidationFailure("offline"))))
    }
}
