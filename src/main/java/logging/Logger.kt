/*
 * Funnels every logging call, whatever its name, into emit, which forwards the priority,
 * throwable, message and format arguments to Timber. A Logger holds nothing but its tag, fixed at
 * construction, so tagged loggers are independent of one another and of the companion. The aliases
 * for each priority differ only in name; for example, w, warn and warning all log at WARN.
 */
package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's logger. Every call goes to Timber with its priority (and the tag, if one is set);
 * the trees that SonarApplication plants (a DebugTree in debug builds, CrashlyticsTree) take it
 * on from there. The companion is the untagged logger itself, so both `Logger.d(..)` and
 * `Logger.instance.d(..)` work; `tag(..)` gives a logger that tags each of its messages.
 */
open class Logger(private val tagName: String?) {

    /**
     * Returns a new logger rather than changing this one, so Logger.tag("Net") leaves the
     * companion untagged; withTag below does the same.
     */
    fun tag(tag: String): Logger = Logger(tag)

    fun withTag(tag: String): Logger = Logger(tag)

    /**
     * The String? overloads treat message as a format for args. The Throwable overloads let
     * message default to null, so a throwable can be logged alone.
     */
    fun v(message: String?, vararg args: Any?) = emit(Log.VERBOSE, null, message, args)
    fun v(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.VERBOSE, t, message, args)
    /**
     * The Any? overloads log the object's toString() with no format arguments. A null object
     * therefore logs the text null, and a % in the text is not read as a format.
     */
    fun v(message: Any?) = emit(Log.VERBOSE, null, message.toString(), emptyArray())
    fun verbose(message: String?, vararg args: Any?) = emit(Log.VERBOSE, null, message, args)

    /**
     * A call with a plain String resolves to this overload, not the Any? one, so d("x %d", 3) is
     * formatted to x 3.
     */
    fun d(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)
    fun d(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.DEBUG, t, message, args)
    fun d(message: Any?) = emit(Log.DEBUG, null, message.toString(), emptyArray())
    fun debug(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)
    fun debug(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.DEBUG, t, message, args)
    fun debug(message: Any?) = emit(Log.DEBUG, null, message.toString(), emptyArray())
    fun logDebug(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)
    fun log(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)
    fun log(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.DEBUG, t, message, args)
    fun log(message: Any?) = emit(Log.DEBUG, null, message.toString(), emptyArray())
    fun logMessage(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)

    fun i(message: String?, vararg args: Any?) = emit(Log.INFO, null, message, args)
    fun i(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.INFO, t, message, args)
    fun info(message: String?, vararg args: Any?) = emit(Log.INFO, null, message, args)
    fun info(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.INFO, t, message, args)
    fun info(message: Any?) = emit(Log.INFO, null, message.toString(), emptyArray())

    fun w(message: String?, vararg args: Any?) = emit(Log.WARN, null, message, args)
    fun w(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.WARN, t, message, args)
    fun warn(message: String?, vararg args: Any?) = emit(Log.WARN, null, message, args)
    fun warn(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.WARN, t, message, args)
    fun warn(message: Any?) = emit(Log.WARN, null, message.toString(), emptyArray())
    fun warning(message: String?, vararg args: Any?) = emit(Log.WARN, null, message, args)
    fun warning(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.WARN, t, message, args)
    fun warning(message: Any?) = emit(Log.WARN, null, message.toString(), emptyArray())

    fun e(message: String?, vararg args: Any?) = emit(Log.ERROR, null, message, args)
    fun e(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.ERROR, t, message, args)
    fun e(message: Any?) = emit(Log.ERROR, null, message.toString(), emptyArray())
    fun error(message: String?, vararg args: Any?) = emit(Log.ERROR, null, message, args)
    fun error(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.ERROR, t, message, args)
    fun error(message: Any?) = emit(Log.ERROR, null, message.toString(), emptyArray())
    fun logError(message: String?, vararg args: Any?) = emit(Log.ERROR, null, message, args)
    fun logError(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.ERROR, t, message, args)

    // Throwables reported on their own: an ERROR with a throwable, which CrashlyticsTree records
    // as a non-fatal exception.
    fun logException(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.ERROR, t, message, args)
    fun logThrowable(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.ERROR, t, message, args)
    fun recordThrowable(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.ERROR, t, message, args)
    fun record(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.ERROR, t, message, args)
    fun report(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.ERROR, t, message, args)

    /**
     * f logs at Log.ASSERT, the highest Android priority.
     */
    fun f(message: String?, vararg args: Any?) = emit(Log.ASSERT, null, message, args)
    fun f(t: Throwable?, message: String? = null, vararg args: Any?) = emit(Log.ASSERT, t, message, args)

    private fun emit(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        // Timber.tag sets a tag only for the next log call on the current thread, so it is set
        // right before the call it belongs to. With no tag, the untagged Timber entry is used.
        val tree = if (tagName != null) Timber.tag(tagName) else Timber
        // The args array is spread back into varargs. For example, Logger.tag("Net").w("took %d
        // ms", 40) ends here as a WARN log of took 40 ms, tagged Net.
        tree.log(priority, t, message, *args)
    }

    /**
     * The companion inherits every method with a null tag, so Logger.e(t) logs untagged. Each of
     * the three properties returns the companion itself, not a new logger.
     */
    companion object : Logger(null) {
        val instance: Logger get() = this
        val LoggerInstance: Logger get() = this
        val tree: Logger get() = this
    }
}
