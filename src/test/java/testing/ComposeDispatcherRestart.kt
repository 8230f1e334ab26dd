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
 */
class ComposeDispatcherRestart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        if (!(field("Main\$delegate").get(null) as Lazy<*>).isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher) || field("scheduledFrameDispatch").getBoolean(dispatcher)) {
            (field("dispatchCallback").get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
        }
    }
}
