package eu.eldenia.app.support

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.devices.DeviceInfo
import app.injection2.RouterScreenInjectors
import app.onboarding.OnboardingRepository
import app.settings2.UserSettings
import app.support.InfoAndSupportScreenEvent
import app.support.SupportViewModel
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.app.feature.developermode.DeveloperMode
import eu.eldenia.fishdeeper.R
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Answers each call of an interface by the method's name. */
private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T = Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java),
) { _, method, _ -> answer(method.name) } as T

@RunWith(RobolectricTestRunner::class)
@Config(application = SupportActivityTest.InjectingApp::class)
class SupportActivityTest {

    /** Injects the screen with the app's injector for it; developer mode is off. */
    class InjectingApp : Application(), HasAndroidInjector {
        override fun androidInjector() = AndroidInjector<Any> {
            RouterScreenInjectors.inject(
                it as SupportActivity,
                answering<OnboardingRepository> { null },
                answering<DeviceInfo> { name -> if (name == "getLastDeviceName") "00.64" else null },
                answering<UserSettings> { name ->
                    when (name) {
                        "getConfig" -> flowOf(DeveloperMode())
                        "getDeveloperMode" -> DeveloperMode()
                        else -> error(name)
                    }
                },
            )
        }
    }

    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun userManualsOpenTheHelpPagesInTheBrowser() {
        Locale.setDefault(Locale.GERMANY)
        val controller = Robolectric.buildActivity(SupportActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val viewModel = ViewModelProvider(activity)[SupportViewModel::class.java]
        // What the screen's user manuals row sends.
        viewModel.submitAction(InfoAndSupportScreenEvent.OnHelpGuidesClicked)
        shadowOf(Looper.getMainLooper()).idle()

        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://help.example/account-de"), browser.data)
    }
}
