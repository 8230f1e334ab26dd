/*
 * Stateless singleton callback whose invoke returns immediately without side effects.
 */
package app.effect

object NoOpVoidAction : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
