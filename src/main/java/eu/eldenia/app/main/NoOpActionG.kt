/*
 * Singleton zero-argument callback whose invoke does nothing at all.
 */
package eu.eldenia.app.main

internal object NoOpActionG : () -> Unit {

    override fun invoke() {
        // No OP
    }
}
