package app.injection2

import android.content.Context
import app.network2.BaseUrlSetting
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.web.WebServicesStandIn

/** The app's start of onboarding: start() installs the bundled package, then update(language). */
@RunWith(RobolectricTestRunner::class)
class OnboardingInjectorsTest {
    private val server = WebServicesStandIn().start()

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun startInstallsAndActivatesTheBundledPackage() = runBlocking {
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        val context = RuntimeEnvironment.getApplication()
        val onboarding = OnboardingInjectors.onboardingRepository(context)

        onboarding.start()
        onboarding.update("lt")

        val packageDir = File(context.filesDir, "neringa/en")
        assertTrue(packageDir.resolve("entry.js").isFile)
        assertFalse(packageDir.resolve("en.zip").exists())
        val stored = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
        assertEquals("true", stored.getString("en.package.active", null))
        assertEquals("false", stored.getString("en.package.error", null))
    }
}
