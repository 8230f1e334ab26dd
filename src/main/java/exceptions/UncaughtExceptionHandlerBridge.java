/*
 * Forwards exceptions from coroutines to the thread's uncaught-exception pre-handler, but only
 * below SDK 28. The pre-handler is read through a static getUncaughtExceptionPreHandler method on
 * Thread, found by reflection. That Method is cached in _preHandler, which starts as this to mean
 * "not yet looked up". Any failure during forwarding is rethrown unchecked.
 */
package exceptions;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionHandlerBridge extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the pre-handler method has been looked up.
    private volatile Object _preHandler = this;

    public UncaughtExceptionHandlerBridge() {
        // Registering under CoroutineExceptionHandler.Key lets a context lookup by that key return
        // this element.
        super(CoroutineExceptionHandler.Key);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * A cached result is returned once _preHandler is no longer this. The finally block stores the
     * outcome, including null when the method is missing, not public, not static or the lookup
     * throws, so later calls skip reflection.
     */
    public final Method findPreHandler() {
        Object obj = this._preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        Method method = null;
        try {
            Method getUncaughtExceptionPreHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            if (!Modifier.isPublic(getUncaughtExceptionPreHandler.getModifiers())) {
                return null;
            }
            if (Modifier.isStatic(getUncaughtExceptionPreHandler.getModifiers())) {
                method = getUncaughtExceptionPreHandler;
            }
            return method;
        } catch (Throwable th) {
            return null;
        } finally {
            this._preHandler = method;
        }
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext coroutineContext, Throwable th) {
        try {
            boolean usePreHandler = true;
            // From SDK 28 on, nothing is forwarded and the exception is simply dropped here.
            if (Build.VERSION.SDK_INT >= 28) {
                usePreHandler = false;
            }
            if (usePreHandler) {
                Method findPreHandler = findPreHandler();
                // A static method is invoked with a null receiver; a null or non-handler result is
                // skipped.
                Object invoke = findPreHandler != null ? findPreHandler.invoke(null, new Object[0]) : null;
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
                }
            }
        } catch (Throwable th2) {
            // Reflection errors such as InvocationTargetException leave as unchecked throws.
            throw rethrow(th2);
        }
    }
}
