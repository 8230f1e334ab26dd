/*
 * Adapts a one-argument function into a LiveData Observer, passing each changed value straight to
 * it.
 */
package app.authentication

import androidx.lifecycle.Observer
import functions.OneArgFunction
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
        @JvmField val function: OneArgFunction<Any?, Unit>,
): Observer<Any?>, FunctionAdapter {

    override val functionDelegate
        get() = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function; hashCode
     * follows the same function.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int =
            functionDelegate.hashCode()
}
