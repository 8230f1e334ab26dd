package app.effect

/**
 * Ignores each CytaNiaEvent, acting the same as CytaNiaActionNoOp.
 */
object CytaNiaActionDiscarder : (CytaNiaEvent) -> Unit {

    override fun invoke(event: CytaNiaEvent) {
        // no-op
    }
}
