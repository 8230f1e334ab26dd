/*
 * Open Throwable whose cause is the given throwable; its message stays null.
 */
package app.error2

open class WrappedThrowable(
    override val cause: Throwable? = null
) : Throwable()
