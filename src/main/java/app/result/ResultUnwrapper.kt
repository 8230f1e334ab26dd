package app.result

/** Takes the value out of a result that callers expect to have succeeded; a failure is thrown. */
object ResultUnwrapper {
    fun <T> unwrap(result: Result<T>): T = result.getOrThrow()

    /** The same, as the callers that take the unwrapper as a receiver write it. */
    @JvmName("unwrapResult")
    fun <T> Result<T>.unwrap(): T = getOrThrow()
}
