package testing

import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds, for up to 10 s; then fails with [what] if it still doesn't. */
fun waitFor(what: () -> String = { "" }, condition: () -> Boolean) {
    repeat(400) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(25)
    }
    assertTrue(what(), condition())
}
