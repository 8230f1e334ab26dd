/*
 * Builds DeveloperOverlayViewModel by hand from real interactor implementations, with UserSettings
 * and ConsentFlow answered by reflection proxies and the phone-accuracy, sonar and distance
 * sources left empty. The settings' getConfig returns one MutableStateFlow of DeveloperMode, so
 * writing its value drives the overlay. ShadowLooper.idleMainLooper after each write lets the view
 * model's collectors run before stateFlow is read. The test checks the hidden start state and the
 * formatted phone location, then a fully enabled mode, then a disabled mode whose sub-switches
 * stay set.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

import android.content.Context
import android.location.Location
import android.net.wifi.WifiManager
import app.location5.LocationSource
import app.permissions.ConsentFlow
import app.settings2.UserSettings
import eu.eldenia.app.feature.developermode.DeveloperMode
import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveConnectionRssiInfoInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayDataInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayVisibilityInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDistanceToSonarDataInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObservePhoneAccuracyInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveSonarDataInteractor
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeveloperOverlayViewModelTest {

    /**
     * Every getConfig call on the settings proxy returns this one flow; it starts from
     * DeveloperMode's defaults, which the first assertion expects to keep the overlay hidden.
     */
    private val developerMode = MutableStateFlow(DeveloperMode())

    /** The settings' developer mode is all the overlay reads; consent is never given here. */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java),
    ) { _, method, _ -> answer(method.name) } as T

    @Test
    fun developerModeShowsAndHidesTheOverlayWithItsConnectionAndMapPanels() {
        // The locale is fixed so the coordinates format with a dot decimal separator, as the
        // expected text "54.50, 25.123457" needs.
        Locale.setDefault(Locale.US)
        // Any other UserSettings method throws with its own name, so a call the overlay makes
        // beyond getConfig surfaces as a failure.
        val settings = answering<UserSettings> { if (it == "getConfig") developerMode else error(it) }
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The three empty flows keep phone accuracy, sonar data and distance out of the state, and
        // the consent proxy answers false to every call.
        val data = ObserveDeveloperOverlayDataInteractorImpl(
            settings,
            object : ObservePhoneAccuracyInteractor { override suspend fun invoke() = emptyFlow<DeveloperOverlayData.PhoneAccuracy>() },
            object : ObserveSonarDataInteractor { override suspend fun invoke() = emptyFlow<DeveloperOverlayData.SonarData>() },
            object : ObserveDistanceToSonarDataInteractor { override suspend fun invoke() = emptyFlow<DeveloperOverlayData.DistanceToSonarData>() },
            ObserveConnectionRssiInfoInteractorImpl(Dispatchers.Unconfined, wifi),
            answering<ConsentFlow> { false },
        )
        // The longitude has seven decimals so the expected text shows the rounding to six:
        // 25.1234567 becomes 25.123457, while latitude 54.5 is padded to 54.50.
        val location = Location("test").apply { latitude = 54.5; longitude = 25.1234567 }
        // The flow and the last-location getter return the same fix, so the location text is the
        // same whichever one the view model reads.
        val phoneLocation = object : LocationSource {
            override fun getSource() = flowOf(location)
            override fun getLastLocation() = location
        }
        val viewModel = DeveloperOverlayViewModel(data, ObserveDeveloperOverlayVisibilityInteractorImpl(settings), phoneLocation)
        // Runs the queued main-looper work so the view model's first collection of settings and
        // location has reached stateFlow.
        ShadowLooper.idleMainLooper()

        assertFalse(viewModel.stateFlow.value.visible)
        assertEquals("54.50, 25.123457", viewModel.stateFlow.value.phoneLocationValue)

        // All three panels are switched on together with the overlay. 0xFFFF220C is a Kotlin Long
        // literal, because it exceeds Int's range.
        developerMode.value = DeveloperMode(enabled = true, showDeveloperOverlay = true, showRssiConnectionData = true, showMapData = true)
        ShadowLooper.idleMainLooper()
        val shown = viewModel.stateFlow.value
        assertTrue(shown.visible)
        assertTrue(shown.mapDataVisible)
        assertTrue(shown.connectionRssiVisible)
        assertEquals(0xFFFF220C, shown.connectionRssiColor)

        // Developer mode is off while showDeveloperOverlay stays true, and the overlay must still
        // hide, so visibility depends on the enabled flag and not only on the overlay switch.
        developerMode.value = DeveloperMode(enabled = false, showDeveloperOverlay = true, showRssiConnectionData = true)
        ShadowLooper.idleMainLooper()
        val hidden = viewModel.stateFlow.value
        assertFalse(hidden.visible)
        assertFalse(hidden.mapDataVisible)
    }
}
