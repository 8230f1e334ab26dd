package app.injection2

import android.content.Context
import java.io.File
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WebServicesAtStart
import testing.waitFor

/**
 * The app's start of onboarding: SonarApplication.onCreate runs the onboarding repository's start()
 * off the main thread, which installs the bundled package, then update(language).
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingInjectorsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    @Test
    fun startInstallsAndActivatesTheBundledPackage() {
        // The application's own start() is the one: a second start() beside it would install the
        // same package at once (it sees the package's folder half made and only updates it).
        val context = RuntimeEnvironment.getApplication()
        val packageDir = File(context.filesDir, "neringa/en")
        val stored = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
        waitFor({ "${packageDir.list()?.toList()} ${stored.all}" }) {
            packageDir.resolve("entry.js").isFile && !packageDir.resolve("en.zip").exists() &&
                stored.getString("en.package.active", null) == "true" && stored.getString("en.package.error", null) == "false"
        }
    }
}
