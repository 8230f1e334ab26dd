package app.effect

/**
 * Ignores every CytaNiaEvent; use it where dispatching must do nothing.
 */
object CytaNiaActionNoOp : (CytaNiaEvent) -> Unit {

    override fun invoke(event: CytaNiaEvent) {
        // no-op
    }
}
