/*
 * Wraps class lookup, public method lookup and method invocation so that failures come back as
 * null instead of exceptions. Each method returns null at once while CrashGuard reports this
 * object as tracked. Otherwise it turns the expected checked exception into null, and reports any
 * other throwable to CrashGuard before returning null.
 */
package app.billing

import app.fensatix.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal object SafeReflection {

    @JvmStatic
    fun forClassName(className: String): Class<*>? =
        if (CrashGuard.isTracked(SafeReflection::class.java)) null
        else runCatching {
            try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        }.onFailure { CrashGuard.report(it, SafeReflection::class.java) }.getOrNull()

    @JvmStatic
    fun getPublicMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? =
        if (CrashGuard.isTracked(SafeReflection::class.java)) null
        else runCatching {
            try {
                clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        }.onFailure { CrashGuard.report(it, SafeReflection::class.java) }.getOrNull()

    @JvmStatic
    fun invokeMethod(
        clazz: Class<*>,
        method: Method,
        obj: Any?,
        vararg args: Any?
    ): Any? =
        if (CrashGuard.isTracked(SafeReflection::class.java)) null
        else runCatching {
            try {
                // A receiver that is not an instance of clazz makes the cast throw
                // ClassCastException, which is reported and yields null. An exception thrown by
                // the method itself arrives as InvocationTargetException and is returned as null
                // without a report.
                method.invoke(obj?.let { clazz.cast(it) }, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        }.onFailure { CrashGuard.report(it, SafeReflection::class.java) }.getOrNull()
}
