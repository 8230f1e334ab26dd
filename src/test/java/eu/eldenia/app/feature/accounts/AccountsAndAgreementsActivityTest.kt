/*
 * Shows the account screen for a user who is registered and signed in against the rule's web
 * services, with the activity's injection supplied by a test Application. InjectingApp answers
 * androidInjector by building AccountsInjectors' view model factory over its userRepository and a
 * premium setup with neither premium nor points. It then gives the activity an injector that sets
 * that factory on AccountAndAgreementsFragment. The test assigns userRepository before building
 * the activity, then polls the view model until it is loaded before checking its state and the
 * texts on screen.
 */
package eu.eldenia.app.feature.accounts

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.devices.DeviceInfo
import app.error2.ValidationFailure
import app.factory.subscriptions.GetPointsForScans
import app.factory.subscriptions.GetPremiumState
import app.injection2.AccountsInjectors
import app.injection2.SplashInjectors
import app.result.Result
import billing.SubscriptionStatus
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import eu.eldenia.fishdeeper.R
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import network.client.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.GetAutoClaimStatus
import repository.PointsRepository
import testing.WebServicesAtStart
import testing.composeRoot
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = AccountsAndAgreementsActivityTest.InjectingApp::class)
class AccountsAndAgreementsActivityTest {

    /** Hands the activity the injector of its account fragment, built by AccountsInjectors. */
    class InjectingApp : Application(), HasAndroidInjector {
        /**
         * Must be assigned before the activity is built. androidInjector reads it during
         * injection, and reading it unassigned throws UninitializedPropertyAccessException.
         */
        lateinit var userRepository: AuthenticationRepository

        /** A user without premium, whose points can't be had: no free months are offered. */
        private val premium = AccountsInjectors.PremiumPorts(
            object : GetPremiumState {
                // None with clientIdLimitExceeded set to false: the user has no premium.
                override suspend fun invoke(): Result<SubscriptionStatus> = Result.Success(SubscriptionStatus.None(clientIdLimitExceeded = false))
            },
            GetPointsForScans(
                Proxy.newProxyInstance(PointsRepository::class.java.classLoader, arrayOf(PointsRepository::class.java)) { _, method, _ ->
                    if (method.name == "getUserPoints") Result.Failure(ValidationFailure("offline")) else error(method.name)
                } as PointsRepository,
            ),
            refusing<GetAutoClaimStatus>(),
        )

        /**
         * Every call builds a new factory, with an HTTP client made from an empty list. The
         * argument is cast to AccountsAndAgreementsActivity, so injecting any other class fails
         * with ClassCastException.
         */
        override fun androidInjector() = AndroidInjector<Any> { activity ->
            val factory = AccountsInjectors.viewModelFactory(
                this, userRepository, HttpClientFactory.newClientBuilder(listOf()).build(), premium, refusing<DeviceInfo>(),
            )
            (activity as AccountsAndAgreementsActivity).androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                    AccountAndAgreementsFragment::class.java to Provider {
                        // The map has an entry only for AccountAndAgreementsFragment, and its
                        // injector does nothing except set viewModelFactory.
                        AndroidInjector.Factory<AccountAndAgreementsFragment> { AndroidInjector { it.viewModelFactory = factory } }
                    },
                ),
                emptyMap(),
            )
        }
    }

    companion object {
        /**
         * Returns a proxy of interface T whose every method throws IllegalStateException naming
         * the method, so a collaborator the screen should not use fails at once if it is called. T
         * must be an interface, or newProxyInstance rejects it.
         */
        inline fun <reified T> refusing(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                error("not expected: ${method.name}")
            } as T
    }

    @get:Rule
    val webServices = WebServicesAtStart()

    @Test
    fun theAccountScreenShowsTheSignedInUser() {
        // The class-level Config makes the runner create InjectingApp, so this cast holds.
        val app = RuntimeEnvironment.getApplication() as InjectingApp
        // Assigned before buildActivity below, because the injector reads it.
        app.userRepository = SplashInjectors.userRepository(app)
        runBlocking {
            // Registers and then signs in against the rule's web services, so the repository holds
            // the signed-in user that the screen reads.
            app.userRepository.registerWithEmail(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
            app.userRepository.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1"))
        }

        val controller = Robolectric.buildActivity(AccountsAndAgreementsActivity::class.java)
        // The theme that the activity's manifest entry gives it.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        // setup() has added the account fragment under AccountAndAgreementsFragment.Tag, and the
        // !! fails if it has not.
        val fragment = activity.supportFragmentManager.findFragmentByTag(AccountAndAgreementsFragment.Tag)!!
        val viewModel = ViewModelProvider(fragment)[AccountsAndAgreementsViewModel::class.java]
        // The user and the agreements are read off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds in 100 ms steps. On timeout the loop just ends, and the
        // assertions below fail on the unloaded state.
        while (!viewModel.stateFlow.value.isLoaded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val state = viewModel.stateFlow.value
        assertEquals("Pia", state.name)
        assertEquals("pike@example.com", state.email)
        // Substring matching, because a text node may hold more than the name or the address.
        val shown = texts(composeRoot(fragment.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), shown.any { "Pia" in it })
        assertTrue(shown.toString(), shown.any { "pike@example.com" in it })
    }
}
