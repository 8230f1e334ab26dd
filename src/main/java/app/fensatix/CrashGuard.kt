/*
 * Collects reported throwables once enable() has been called. Each report adds its subject to a
 * weak set that isTracked() queries. In debug builds it also logs the throwable and sends it
 * through Analytics before handing it to throwOnMainThread.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import config.BuildInfo
import reporting.Analytics
import reporting.ErrorLogger
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    @JvmField
    var enabled = false

    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(throwable: Throwable?, subject: Any) {
        // Before enable() is called, reports are dropped entirely, and subjects are not tracked
        // either.
        if (!enabled) return

        trackedObjects.add(subject)

        // Only log errors and send report in debug builds
        if (BuildInfo.isDebug()) {
            ErrorLogger.logError(throwable)
            Analytics.Reporter.report(throwable, Analytics.Source.FensaTix).send()
        }

        // rethrow on main thread if debug throwing is on
        throwOnMainThread(throwable)
    }

    @JvmStatic
    fun throwOnMainThread(throwable: Throwable?) {
        if (isDebugThrowing()) {
            Handler(Looper.getMainLooper()).post { throw RuntimeException(throwable) }
        }
    }

    @JvmStatic
    fun isTracked(subject: Any) = trackedObjects.contains(subject)

    @JvmStatic
    fun isDebugThrowing() = false
}
