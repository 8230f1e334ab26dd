/*
 * Builds AccountsAndAgreementsViewModel directly from reflective proxies and small objects. Each
 * answers only the calls its scenario needs and throws on any other. Each test sends ViewResumed
 * and idles the main looper, then checks the state and, in the second test, the UI events. The
 * token and the user decide the email status. When a refreshed user is given, it is what the
 * user-refresh port answers. One scenario is a verified user whose name and email are shown; the
 * other is an address added elsewhere and not yet verified, which must raise no UI event.
 */
package eu.eldenia.app.feature.accounts

import android.os.Looper
import app.agreement2.AgreementService
import app.auth.AuthorizationToken
import app.auth.User2
import app.auth2.ActionListener
import app.auth2.DataSink
import app.auth2.GetAgreements
import app.auth2.SecondPort
import app.auth2.TwoPort
import app.devices.DeviceInfo
import app.error2.ValidationFailure
import app.factory.subscriptions.GetPointsForScans
import app.factory.subscriptions.GetPremiumState
import app.factory.subscriptions.IsUserCountrySupported
import app.location2.ResourceProvider
import app.result.Result
import billing.SubscriptionStatus
import eu.eldenia.app.feature.accounts.agreements.list.AgreementListItemMapper
import eu.eldenia.app.feature.accounts.update.email.EmailVerificationPeriodicChecker
import eu.eldenia.features.authentication.domain.entity.Agreement
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.GetAutoClaimStatus
import premiumformat.SubscriptionTextFormatter
import repository.PointsRepository

@RunWith(RobolectricTestRunner::class)
class AccountsAndAgreementsViewModelTest {

    /**
     * Makes a proxy of interface T that passes each call's method name and arguments to answer.
     * The arguments are null for a method that takes none. The value answer returns must fit the
     * method's return type.
     */
    private inline fun <reified T> answering(noinline answer: (String, Array<out Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /** The account screen's view model for [token]; [refreshed] is the user as the accounts service sends it again. */
    private fun viewModel(token: AuthorizationToken, user: User2, refreshed: User2? = null): AccountsAndAgreementsViewModel {
        // getString always returns "text", so the mapped texts are not checked; any other resource
        // call throws.
        val resources = answering<ResourceProvider> { name, _ -> if (name == "getString") "text" else error(name) }
        // When refreshed is null, any call to the two refresh ports throws, so the first scenario
        // also runs without any refresh.
        return AccountsAndAgreementsViewModel(
            answering<SecondPort> { name, _ -> if (refreshed != null) Result.Success(refreshed) else error("no refresh expected: $name") },
            answering<TwoPort> { name, _ -> if (refreshed != null) Result.Success(Unit) else error("no token refresh expected: $name") },
            answering<AgreementService> { name, _ -> if (name == "getData") token else error(name) },
            AgreementListItemMapper(resources),
            object : EmailVerificationPeriodicChecker {
                // Inactive, with an empty flow: no email-validation signal ever arrives, and start
                // and stop do nothing.
                override val active = false
                override val validationFlow = emptyFlow<Unit>()
                override fun start(config: EmailVerificationPeriodicChecker.Config) = Unit
                override fun stop() = Unit
            },
            answering<ActionListener> { _, _ -> Result.Success(Unit) },
            object : GetAgreements {
                // No agreements, so none can be both mandatory and rejected.
                override suspend fun invoke(): Result<List<Agreement>> = Result.Success(emptyList())
            },
            answering<DataSink> { _, _ -> Result.Success(user) },
            resources,
            object : GetPremiumState {
                // Premium state fails as if the device were offline.
                override suspend fun invoke(): Result<SubscriptionStatus> = Result.Failure(ValidationFailure("offline"))
            },
            SubscriptionTextFormatter(resources),
            GetPointsForScans(answering<PointsRepository> { name, _ -> error(name) }),
            object : GetAutoClaimStatus {
                // Throws if the view model asks for the auto-claim status.
                override suspend fun invoke() = error("no premium, no auto-claim")
            },
            answering<IsUserCountrySupported> { name, _ -> error(name) },
            answering<DeviceInfo> { name, _ -> error(name) },
        )
    }

    @Test
    fun theAccountScreenShowsTheSignedInUsersNameAndVerifiedEmail() {
        // The token and the user agree: same id and address, and both marked validated.
        val token = AuthorizationToken.empty.copy(userId = 7, email = "angler@example.com", validated = true)
        val user = User2.empty.copy(id = 7, name = "Ann Angler", email = "angler@example.com", emailStatus = "validated")
        val viewModel = viewModel(token, user)

        viewModel.handleAction(AgreementsViewAction.ViewResumed)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.stateFlow.value
        assertEquals("Ann Angler", state.name)
        assertEquals("angler@example.com", state.email)
        assertEquals(AccountsAndAgreementsEmailStatus.VERIFIED, state.emailStatus)
        assertEquals(false, state.haveMandatoryRejectedAgreements)
    }

    @Test
    fun anAddressAddedElsewhereAndNotYetVerifiedBringsNoVerifiedDialog() {
        // Both the token and the user have no address and are not validated. The refreshed user
        // differs only by the address added elsewhere.
        val token = AuthorizationToken.empty.copy(userId = 7, email = "", validated = false)
        val user = User2.empty.copy(id = 7, name = "Ann Angler", email = "", emailStatus = "unvalidated")
        val viewModel = viewModel(token, user, refreshed = user.copy(email = "angler@example.com"))
        val events = mutableListOf<AgreementsUiEvent>()
        // Unconfined starts collecting at once on this thread, so events sent during ViewResumed
        // are caught. The job is cancelled once the looper is idle.
        val listening = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { events += it } }

        viewModel.handleAction(AgreementsViewAction.ViewResumed)
        shadowOf(Looper.getMainLooper()).idle()
        listening.cancel()

        assertEquals(AccountsAndAgreementsEmailStatus.NOT_VERIFIED, viewModel.stateFlow.value.emailStatus)
        // Empty: the new, unverified address raises no event at all, and in particular no verified
        // dialog.
        assertEquals(emptyList<AgreementsUiEvent>(), events)
    }
}
