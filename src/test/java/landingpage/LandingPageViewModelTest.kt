/*
 * Checks the landing page's message list. The first test drives the view model alone, expecting a
 * network message when the network tracker reports no network, and dismisses it by id. The second
 * hosts the real fragment in Host, whose injector hands it a view model set on the activity before
 * setup, shows one message as a dialog and takes the activity to the background and back. The
 * interactor proxy throws on every call, so each test fails on any interactor it did not expect.
 */
package landingpage

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.auth2.ComponentPair
import app.auth2.ZeroHandle
import app.result.Result
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.fishdeeper.R
import javax.inject.Provider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import viewmodel.ViewModelFactory
import app.network2.CountryFlagEmojiMapper
import items.ItemsProvider
import java.lang.reflect.Proxy
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandingPageViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // No interactor is reached on the offline path.
    private val interactors = Proxy.newProxyInstance(
        ComponentPair::class.java.classLoader,
        arrayOf(ComponentPair::class.java),
    ) { _, method, _ -> error("unexpected interactor ${method.name}") } as ComponentPair

    @Test
    fun offlineRegistrationShowsNoNetworkMessageUntilDismissed() {
        // Built on Robolectric's ConnectivityManager; the test relies on it reporting no network.
        val tracker = NetworkAvailabilityTracker(
            context,
            context.getSystemService(ConnectivityManager::class.java)!!,
        )
        // The items provider returns an empty list.
        val viewModel = LandingPageViewModel(
            ItemsProvider { emptyList<Any>() }, interactors, CountryFlagEmojiMapper(), tracker,
        )
        viewModel.dispatch(AppEvent.OnSearchClosed.INSTANCE)
        // Runs the main looper so the view model's state is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(LandingMessage.NetworkUnavailable), viewModel.state.value.messages)

        // A message is dismissed by its id, which empties the list again.
        viewModel.dispatch(AppEvent.OnMessageDismissed(LandingMessage.NetworkUnavailable.id))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<LandingMessage>(), viewModel.state.value.messages)
    }

    /** Hosts the landing page and injects it its view model, as the app's injector does. */
    class Host : AppCompatActivity(), HasAndroidInjector {
        /**
         * Set on the activity before setup; the Provider reads it only when the fragment asks for
         * its view model.
         */
        lateinit var viewModel: LandingPageViewModel
        /**
         * Each object to inject is cast to LandingPageFragment and given a factory that answers
         * with the activity's viewModel.
         */
        override fun androidInjector() = AndroidInjector<Any> {
            (it as LandingPageFragment).viewModelFactory = ViewModelFactory(mapOf(LandingPageViewModel::class.java to Provider { viewModel }))
        }
    }

    @Test
    fun aShownMessageIsNotShownAgainWhenTheAppComesBackToTheForeground() {
        // Delegating to interactors keeps every other member throwing; only handle is overridden,
        // with a handle answering Result.Success("en").
        val english = object : ComponentPair by interactors {
            override fun handle() = object : ZeroHandle {
                override suspend fun invoke(): Any = Result.Success("en")
            }
        }
        // buildActivity does not create the activity yet, so the theme and view model can be set
        // before setup.
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        controller.get().viewModel = LandingPageViewModel(
            ItemsProvider { emptyList<Any>() }, english, CountryFlagEmojiMapper(),
            NetworkAvailabilityTracker(context, context.getSystemService(ConnectivityManager::class.java)!!),
        )
        // setup takes the activity to resumed; commitNow adds the fragment at once, so it is
        // attached before the message is added.
        controller.setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LandingPageFragment.newInstance(null)).commitNow()
        controller.get().viewModel.addMessage(LandingMessage.LanguageNotAvailable)
        shadowOf(Looper.getMainLooper()).idle()
        // getShownDialogs lists every dialog shown so far in the test, so 1 means exactly one
        // dialog was shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // Takes the activity to the background and back; the count staying 1 means no second
        // dialog was shown.
        controller.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
