/*
 * Exercises the registration view models directly, with no activity, against the server started
 * from WebServicesStandIn. Each test instance starts a server, points BaseUrlSetting.PROPERTY at
 * its address before SplashInjectors builds the user repository, builds the view model factory
 * from RegistrationInjectors and tells the registered network callbacks that a network is
 * available. Tests create view models from the factory, call them and use awaitCall to run the
 * main looper until the call ends, then read the view model's LiveData and the repository.
 * tearDown clears the property and closes the server.
 */
package eu.eldenia.app.registration.viewmodel

import android.net.ConnectivityManager
import android.os.Looper
import app.agreement.data.AuthenticationRepository
import app.auth.NativeRegistration
import app.injection2.RegistrationInjectors
import app.injection2.SplashInjectors
import app.network2.BaseUrlSetting
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.web.WebServicesStandIn
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SignInViewModelsTest {
    private val server = WebServicesStandIn().start()
    private val application = RuntimeEnvironment.getApplication()
    private val repository: AuthenticationRepository = run {
        // Property initializers run in order, so the server exists before its address is set and
        // the property is set before the repository is built.
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        SplashInjectors.userRepository(application)
    }
    private val factory = RegistrationInjectors.viewModelFactory(application, repository).also {
        // The system reports a default network.
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java)!!
        // Only callbacks already registered by the trackers made with the factory hear of the
        // network.
        shadowOf(connectivityManager).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivityManager.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    /** Runs the main looper until the view model's call has ended. */
    private fun awaitCall(viewModel: RegistrationViewModelContract) {
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (viewModel.inProgress.value == true && System.currentTimeMillis() < end)
    }

    @Test
    fun aUserRegisteredOnTheRegisterScreenWithThePickedCountrySignsInOnTheLoginScreenAndAWrongPasswordIsRefused() {
        // The country list's pick is the country that the sign-up sends.
        val countries = factory.create(RegistrationViewModel::class.java)
        countries.onCountrySelected((countries.states.value as CountriesState).items.first { it.code == "LT" })
        val register = factory.create(RegisterViewModel::class.java)
        register.register("angler@example.com", "s3cret-pass")
        awaitCall(register)
        assertEquals(null, register.errors.value)
        assertEquals("angler@example.com", repository.getUser().email)
        assertEquals("LT", repository.getUser().country)
        // Signing out here makes the later login the only way isSigned() can become true again.
        runBlocking { repository.reset() }
        assertFalse(repository.isSigned())

        val login = factory.create(LoginViewModel::class.java)
        login.login("angler@example.com", "wrong-pass")
        awaitCall(login)
        // Refused: the error dialog shows and nobody is signed in.
        assertTrue(login.errorState.value != null)
        assertFalse(repository.isSigned())

        login.login("angler@example.com", "s3cret-pass")
        awaitCall(login)
        assertEquals(null, login.errorState.value)
        assertTrue(repository.isValid())
        assertEquals("angler@example.com", repository.getUser().email)
    }

    @Test
    fun theResetScreenMailsAResetLinkToARegisteredEmail() {
        runBlocking { repository.registerWithEmail(NativeRegistration("", "angler@example.com", "s3cret-pass", Locale.UK, emptyList())) }
        val reset = factory.create(ResetPasswordViewModel::class.java)
        // A blank email makes no call and sets KeyboardRequested at once, so it is asserted
        // without awaitCall.
        reset.submitEmail(" ")
        assertEquals(ResetPasswordViewModelEvent.KeyboardRequested, reset.events.value)

        reset.submitEmail("angler@example.com")
        awaitCall(reset)
        assertEquals(ResetPasswordViewModelEvent.EmailSent, reset.events.value)
    }
}
