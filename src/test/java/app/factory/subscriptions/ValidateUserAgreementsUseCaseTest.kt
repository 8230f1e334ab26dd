/*
 * Runs ValidateUserAgreementsUseCase against a local web service, whose address is published
 * through a system property, using a signed-in app, its user repository and an agreements store
 * from AccountsInjectors. Property initializers run in declaration order, so the server and the
 * property are in place before the app and the clients are built. tearDown clears the property and
 * closes the server after each test.
 */
package app.factory.subscriptions

import app.agreement.data.AuthenticationRepository
import app.agreement2.StoredAgreementsRepository
import app.auth.User2
import app.auth2.GetAgreementsUseCase
import app.error2.ValidationFailure
import app.injection2.AccountsInjectors
import app.labels.AgreementMapper
import app.network2.BaseUrlSetting
import app.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.web.WebServicesStandIn
import testing.signedInWithAccounts

/**
 * The rewards screen's check before points are spent, over the agreements service of the stand-in
 * (whose terms and privacy are required): a guest must sign in, and a user must have agreed to
 * every required agreement.
 */
@RunWith(RobolectricTestRunner::class)
class ValidateUserAgreementsUseCaseTest {
    /**
     * Declared first, so the base URL property is set before any field below is built.
     */
    private val server = WebServicesStandIn().start().also { System.setProperty(BaseUrlSetting.PROPERTY, it.address) }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    private val app = signedInWithAccounts().application
    private val users = app.userRepository as AuthenticationRepository
    private val store = AccountsInjectors.agreementsStore(app)
    private val validate = ValidateUserAgreementsUseCase(
        users,
        AccountsInjectors.fetchUserAgreements(app.okHttpClient, store),
        GetAgreementsUseCase(StoredAgreementsRepository(store, AgreementMapper())),
    )

    @Test
    fun aUserPassesOnlyOnceEveryRequiredAgreementIsAgreedTo() = runBlocking {
        val service = AccountsInjectors.agreementsRemote(app.okHttpClient)
        // Only terms is agreed, so validation must fail with ValidationFailure. The result's
        // toString becomes the assertion message.
        service.setUserAgreementStatus("terms", "agree")
        val onlyTerms = validate()
        assertTrue(onlyTerms.toString(), (onlyTerms as Result.Failure).value is ValidationFailure)

        service.setUserAgreementStatus("privacy", "agree")
        // With privacy also agreed, every required agreement is met and the result is success.
        assertEquals(Result.success(Unit), validate())
    }

    @Test
    fun aGuestIsAskedToSignIn() = runBlocking {
        // Saving the anonymous user turns the signed-in app into a guest session, so validation
        // asks for sign-in.
        users.saveUser(User2.anonymous)

        assertEquals(Result.failure(SignInRequiredFailure), validate())
    }
}
