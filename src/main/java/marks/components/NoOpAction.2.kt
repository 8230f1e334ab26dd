package marks.components

/**
 * One shared do-nothing callback; the same instance every call, so it never changes a remember
 * key.
 */
object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }
