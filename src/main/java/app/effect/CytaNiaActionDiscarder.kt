package app.effect

/**
 * Ignores each CytaNiaEvent, acting the same as CytaNiaActionNoOp.
 */
object CytaNiaActionDiscarder : (CytaNiaEvent) -> Unit {

    override fun invoke(p1: CytaNiaEvent) {
        // no-op
    }
}
