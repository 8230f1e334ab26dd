package app.effect

/**
 * Ignores each CytaNiaAction, acting the same as CytaNiaActionNoOp.
 */
object CytaNiaActionDiscarder : (CytaNiaAction) -> Unit {

    override fun invoke(p1: CytaNiaAction) {
        // no-op
    }
}
