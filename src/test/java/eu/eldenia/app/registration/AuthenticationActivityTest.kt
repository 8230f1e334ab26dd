/*
 * Starts AuthenticationActivity under Robolectric inside a test Application that injects it by
 * hand, then checks what the landing page shows and what the auto-activation intent does.
 * InjectingApp gives each injected activity a DispatchingAndroidInjector built from a map of
 * fragment injectors, and the landing page's injector sets its viewModelFactory from the app's
 * factory field. start() builds a LandingPageViewModel from the test's interactors, wraps it in a
 * ViewModelFactory and stores that on the app before the activity is set up. Each test then runs
 * the main looper until idle and reads fragments and views.
 */
package eu.eldenia.app.registration

import android.app.Application
import android.os.Bundle
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.auth2.ComponentPair
import app.auth2.OnePortB
import app.auth2.ZeroHandle
import app.network2.CountryFlagEmojiMapper
import app.result.Result
import app.style.PremiumInfoFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import eu.eldenia.app.registration.landingpage.presentation.LandingPageFragment
import eu.eldenia.app.registration.landingpage.presentation.LandingPageViewModel
import eu.eldenia.fishdeeper.R
import items.DefaultItemsProvider
import javax.inject.Provider
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = AuthenticationActivityTest.InjectingApp::class)
class AuthenticationActivityTest {

    /**
     * Injects as the app's injector does: the activity gets the injector of its fragments, which
     * hands the landing page its view model factory.
     */
    class InjectingApp : Application(), HasAndroidInjector {
        /**
         * Assigned by start(); reading a lateinit before assignment throws, so no landing page may
         * be injected before start() has set it.
         */
        lateinit var factory: ViewModelFactory
        /**
         * Casts every injected instance to AuthenticationActivity, so injecting any other activity
         * through this app fails with ClassCastException; the second map handed to the dispatching
         * injector is empty.
         */
        override fun androidInjector() = AndroidInjector<Any> { activity ->
            val fragmentInjectors = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                LandingPageFragment::class.java to Provider {
                    // Every landing page gets the same factory, so all of them share the single
                    // view model that start() placed in it.
                    AndroidInjector.Factory<LandingPageFragment> { AndroidInjector { it.viewModelFactory = factory } }
                },
                // Its links' providers are read only on a click.
                PremiumInfoFragment::class.java to Provider {
                    AndroidInjector.Factory<PremiumInfoFragment> { AndroidInjector { } }
                }
            )
            (activity as AuthenticationActivity).androidInjector =
                DispatchingAndroidInjector_Factory.newInstance(fragmentInjectors, emptyMap())
        }
    }

    /** The app's language is German; guest sign-in is not reached here. */
    private val interactors = object : ComponentPair {
        // Answers with the tag de-DE, which the first test expects to see on the language button.
        override fun handle() = object : ZeroHandle {
            override suspend fun invoke(): Any = Result.Success("de-DE")
        }

        override fun secondaryHandle() = object : OnePortB {
            // Any attempt at guest sign-in fails the calling coroutine with IllegalStateException
            // and this message.
            override suspend fun invoke(): Any = error("guest sign-in not expected")
        }
    }

    private fun start(intent: android.content.Intent? = null): AuthenticationActivity {
        val context = RuntimeEnvironment.getApplication()
        // The view model is built directly here rather than by the app's component, with a network
        // tracker over the system ConnectivityManager.
        val viewModel = LandingPageViewModel(
            DefaultItemsProvider(), interactors, CountryFlagEmojiMapper(),
            NetworkAvailabilityTracker(context, context.getSystemService(ConnectivityManager::class.java)!!),
        )
        val factory = ViewModelFactory(mapOf(LandingPageViewModel::class.java to Provider { viewModel }))
        (context as InjectingApp).factory = factory
        // get() returns the instance before setup() runs create, start and resume on it, so the
        // same activity is returned with its lifecycle already run.
        val controller = Robolectric.buildActivity(AuthenticationActivity::class.java, intent)
        val activity = controller.get()
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun startsOnTheLandingPageWithItsSlidesAndTheAppLanguage() {
        val activity = start()

        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is LandingPageFragment)
        // The expected text is the mapper's flag for de-DE, a space and the language's own name.
        assertEquals("\uD83C\uDDE9\uD83C\uDDEA Deutsch", activity.findViewById<TextView>(R.id.languageSelectionBtn)!!.text.toString())
        assertEquals(5, activity.findViewById<ViewPager2>(R.id.viewPager)!!.adapter!!.itemCount)
    }

    @Test
    fun autoActivationIntentShowsTheFreeMonthsInfoWhoseCloseEndsSignIn() {
        // Three free months are passed, and the info fragment's argument is checked as the string
        // "3".
        val intent = AuthenticationActivity.createAutoActivationIntent(RuntimeEnvironment.getApplication(), 3)
        val activity = start(intent)

        val info = activity.supportFragmentManager.findFragmentByTag("AutoActivation_ModalInfoFragment")
        assertTrue(info is PremiumInfoFragment)
        assertEquals("3", info!!.requireArguments().getString("__sign_up_offer_free_months__"))
        assertFalse(activity.isFinishing)
        // A result under the close key ends the sign-in by finishing the activity.
        activity.supportFragmentManager.setFragmentResult("__result_key_action_close__", Bundle.EMPTY)
        assertTrue(activity.isFinishing)
    }
}
