package testing

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test (Robolectric finds it through META-INF/services): Compose's main-thread dispatcher
 * lives on across the tests of a JVM, while Robolectric empties the main looper between them. A dispatch
 * or frame asked for after a test's last idle (a snapshot write on another thread) leaves the dispatcher
 * waiting for a message that is gone, and no Compose screen of a later test recomposes; this runs what waits.
 * Robolectric empties the main looper and the choreographer again after the plugins (resetLoopers), so
 * whatever that run asks for is lost too, and the flags would stay set for the whole test: they are cleared,
 * so that the test's own first dispatch and frame are posted anew.
 */
class ComposeDispatcherRestart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        if (!(field("Main\$delegate").get(null) as Lazy<*>).isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher) || field("scheduledFrameDispatch").getBoolean(dispatcher)) {
            (field("dispatchCallback").get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
        }
        // The frames that the earlier tests' screens ask for are dropped (those screens stay still); the
        // coroutines resumed by that run are run now, and the flags are cleared.
        val lock = field("lock").get(dispatcher)
        synchronized(lock) { (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear() }
        (field("dispatchCallback").get(dispatcher) as Runnable).run()
        synchronized(lock) {
            (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
    }
}
