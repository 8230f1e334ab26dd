package landingpage

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.auth2.ComponentPair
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
        val tracker = NetworkAvailabilityTracker(
            context,
            context.getSystemService(ConnectivityManager::class.java)!!,
        )
        val viewModel = LandingPageViewModel(
            ItemsProvider { emptyList<Any>() }, interactors, CountryFlagEmojiMapper(), tracker,
        )
        viewModel.dispatch(AppEvent.OnSearchClosed.INSTANCE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(LandingMessage.NetworkUnavailable), viewModel.state.value.messages)

        viewModel.dispatch(AppEvent.OnMessageDismissed(LandingMessage.NetworkUnavailable.id))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<LandingMessage>(), viewModel.state.value.messages)
    }
}
