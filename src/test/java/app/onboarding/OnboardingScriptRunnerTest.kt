/*
 * Drives the onboarding script runner with hand-written fakes. One test makes every install fail
 * and checks that the failure count is persisted and that retries stop after three. The other
 * wires the runner as the JavaScript interface module builds it and reads back, through the
 * script-side store, the reserved keys that language and sonar model updates write. In each test
 * the assertions read state that the runner wrote into a shared MapStore, not state inside the
 * runner itself.
 */
package app.onboarding

import app.packages.Package
import app.packages.PackageManager2
import app.packages.Version
import app.packages2.PackageInstaller
import app.pagekey.ErrorListener
import app.pagekey.MessageFormatter
import app.jsbridge.JavaScriptInterfaceModule
import app.preferences.KeyValueStore
import app.preferences.SettingsStore
import app.settings.ModelSettings
import app.settings.PairedKeyValueStore
import eu.eldenia.app.modules.onboarding.jsapp.DeeperAppImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OnboardingScriptRunnerTest {

    /**
     * In-memory KeyValueStore backed by a HashMap. Setting null keeps the key with a null value
     * instead of removing it, and getting a missing key returns null.
     */
    private class MapStore : KeyValueStore {
        val map = HashMap<String, String?>()
        override fun set(key: String, value: String?) { map[key] = value }
        override fun get(key: String): String? = map[key]
    }

    @Test
    fun failingEntryScriptIsCountedReportedAndSkippedAfterThreeFailures() {
        // Kept as its own reference so the test can inspect the raw map that the runner's error
        // counter is written to.
        val stored = MapStore()
        val installs = mutableListOf<String>()
        val logs = mutableListOf<String>()
        val packages = object : PackageManager2 {
            // The active package is named "de", and that name prefixes both the install request
            // and the persisted error-count key.
            override fun getActivePackage() = Package("de", Version(), true, false)
            override fun setPackageError(packageName: String, isError: Boolean) {}
            override fun start() {}
        }
        val installer = object : PackageInstaller {
            override fun install(packageName: String, version: String, path: String): PackageInstaller.InstallResult {
                installs += "$packageName $version/$path"
                // Every install fails, so each run that reaches the entry script adds one
                // evaluation error.
                return PackageInstaller.InstallResult.Failure(IllegalStateException("boom"))
            }
        }
        val settings = object : ModelSettings {
            override var language = "en"
            override var connectedModel: String? = null
        }
        val errors = object : ErrorListener {
            override fun onError(e: Exception) {}
            // Logged lines are captured as "level: message" so the first one can be compared
            // verbatim.
            override fun onLog(logLevel: String, message: String) { logs += "$logLevel: $message" }
        }
        val handler = object : OnboardingHandler {
            override fun getFlow() = emptyFlow<Any>()
            override fun attach(app: eu.eldenia.app.modules.onboarding.jsapp.DeeperApp.AppEvent) {}
        }
        // Dispatchers.Unconfined starts the work the runner launches on the calling thread instead
        // of queueing it elsewhere.
        val runner = OnboardingScriptRunner(
            Dispatchers.Unconfined, packages, PairedKeyValueStore(MapStore(), stored), settings,
            errors, MessageFormatter { item, _ -> item?.name ?: "none" }, installer, handler,
        )

        // Four runs produce only three recorded installs: by the fourth run the count is already
        // 3, so the entry script is skipped and the installs list stops growing.
        repeat(4) { runner.run() }

        assertEquals(List(3) { "deeperApp de/entry.js" }, installs)
        // The count is stored as a string under "<package>.<script>.evaluation_error_count", here
        // "de" plus "entry.js", in the second store given to PairedKeyValueStore.
        assertEquals("3", stored.map["de.entry.js.evaluation_error_count"])
        assertEquals("de: Error while evaluating: boom", logs.first())
    }

    @Test
    fun languageAndSonarModelReachTheScriptsReservedKeys() = runBlocking {
        val stored = MapStore()
        // Settings and script properties are built over the same MapStore, so the DeeperAppImpl
        // below sees what the interface writes.
        val settings = JavaScriptInterfaceModule.createPropertiesStore(stored)
        val properties = PairedKeyValueStore(SettingsStore(settings), stored)
        val handler = app.onboarding.DeeperAppEventBus()
        // Reads through the same PairedKeyValueStore the runner writes to, so the assertions see
        // the keys as a script would.
        val scripts = DeeperAppImpl(properties, handler)
        val runner = JavaScriptInterfaceModule.createJavaScriptInterface(
            object : PackageManager2 {
                override fun getActivePackage(): Package? = null
                override fun setPackageError(packageName: String, isError: Boolean) {}
                override fun start() {}
            },
            properties, settings,
            object : ErrorListener {
                override fun onError(e: Exception) {}
                override fun onLog(logLevel: String, message: String) {}
            },
            MessageFormatter { _, _ -> "" },
            object : PackageInstaller {
                override fun install(packageName: String, version: String, path: String) = PackageInstaller.InstallResult.Success
            },
            handler,
        )

        runner.update("lt")
        runner.fetchByKey("PRO")
        runner.fetchByKey("CHIRP2")
        // An unrecognised model name leaves the keys as the CHIRP2 call set them, as the
        // assertions below show.
        runner.fetchByKey("UNKNOWNMODEL")

        assertEquals("lt", scripts.get("phone.lang"))
        assertEquals("CHIRP2", scripts.get("deeper.connected"))
        assertEquals("CHIRP2", scripts.get("deeper.last"))
        // Each known model moves the earlier one into deeper.previous: after PRO and then CHIRP2,
        // previous is PRO and last is CHIRP2.
        assertEquals("PRO", scripts.get("deeper.previous"))
        // sync clears deeper.connected, while deeper.last keeps CHIRP2.
        runner.sync()
        assertNull(scripts.get("deeper.connected"))
        assertEquals("CHIRP2", scripts.get("deeper.last"))
    }
}
