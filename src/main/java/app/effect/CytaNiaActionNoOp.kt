package app.effect

/**
 * Ignores every CytaNiaAction; use it where dispatching must do nothing.
 */
object CytaNiaActionNoOp : (CytaNiaAction) -> Unit {

    override fun invoke(p1: CytaNiaAction) {
        // no-op
    }
}
