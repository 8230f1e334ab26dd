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
import kotlinx.coroutines.flow.emptyFlow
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

    private inline fun <reified T> answering(noinline answer: (String, Array<out Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    @Test
    fun theAccountScreenShowsTheSignedInUsersNameAndVerifiedEmail() {
        val token = AuthorizationToken.empty.copy(userId = 7, email = "angler@example.com", validated = true)
        val user = User2.empty.copy(id = 7, name = "Ann Angler", email = "angler@example.com", emailStatus = "validated")
        val resources = answering<ResourceProvider> { name, _ -> if (name == "getString") "text" else error(name) }
        val viewModel = AccountsAndAgreementsViewModel(
            answering<SecondPort> { name, _ -> error("no refresh expected: $name") },
            answering<TwoPort> { name, _ -> error("no token refresh expected: $name") },
            answering<AgreementService> { name, _ -> if (name == "getData") token else error(name) },
            AgreementListItemMapper(resources),
            object : EmailVerificationPeriodicChecker {
                override val active = false
                override val validationFlow = emptyFlow<Unit>()
                override fun start(config: EmailVerificationPeriodicChecker.Config) = Unit
                override fun stop() = Unit
            },
            answering<ActionListener> { _, _ -> Result.Success(Unit) },
            object : GetAgreements {
                override suspend fun invoke(): Result<List<Agreement>> = Result.Success(emptyList())
            },
            answering<DataSink> { _, _ -> Result.Success(user) },
            resources,
            object : GetPremiumState {
                override suspend fun invoke(): Result<SubscriptionStatus> = Result.Failure(ValidationFailure("offline"))
            },
            SubscriptionTextFormatter(resources),
            GetPointsForScans(answering<PointsRepository> { name, _ -> error(name) }),
            object : GetAutoClaimStatus {
                override suspend fun invoke() = error("no premium, no auto-claim")
            },
            answering<IsUserCountrySupported> { name, _ -> error(name) },
            answering<DeviceInfo> { name, _ -> error(name) },
        )

        viewModel.handleAction(AgreementsViewAction.ViewResumed)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.stateFlow.value
        assertEquals("Ann Angler", state.name)
        assertEquals("angler@example.com", state.email)
        assertEquals(AccountsAndAgreementsEmailStatus.VERIFIED, state.emailStatus)
        assertEquals(false, state.haveMandatoryRejectedAgreements)
    }
}
