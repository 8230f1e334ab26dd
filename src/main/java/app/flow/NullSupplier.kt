package app.flow

// Array factory for `combine` that always yields null.
internal object NullSupplier : () -> Any? {
    /**
     * Nothing? return type shows callers that only null is produced.
     */
    override fun invoke(): Nothing? = null
}
