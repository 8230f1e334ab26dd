package testing

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The test JVM's last handler of uncaught exceptions (Robolectric finds it through META-INF/services):
 * it prints them. Each test's application chains Crashlytics' handler onto the one it finds, and with
 * none before the first, Crashlytics ends the JVM: an exception left uncaught on any thread (work that a
 * finished test's application left running over its deleted files) stopped the whole run with no report.
 */
class UncaughtExceptionsReported : TestEnvironmentLifecyclePlugin {
    init {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught on $thread:")
                e.printStackTrace()
            }
        }
    }

    override fun onSetupApplicationState() = Unit
}
