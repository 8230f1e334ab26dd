package rp

/**
 * kotlin.Result's exceptionOrNull under the name that Java callers use (SessionTimeHelper), which
 * can't call an inline class's members: the failure of a Result, null for a success.
 */
object s_2 {
    @JvmStatic
    fun e(result: Any?): Throwable? = (result as? Result<*>)?.exceptionOrNull()
}
