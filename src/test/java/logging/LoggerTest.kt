package logging

import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class LoggerTest {
    private val seen = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            seen += "$priority/$tag/${message.lineSequence().first()}/${t?.message}"
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun everyNameReachesTimberWithItsPriorityAndTag() {
        Timber.plant(tree)
        val failure = IllegalStateException("boom")

        Logger.tag("Redux").d("dispatch %s", "A")
        Logger.instance.logException(failure)
        Logger.warning("low battery")

        assertEquals(
            listOf(
                "${Log.DEBUG}/Redux/dispatch A/null",
                "${Log.ERROR}/null/java.lang.IllegalStateException: boom/boom",
                "${Log.WARN}/null/low battery/null",
            ),
            seen
        )
    }
}
