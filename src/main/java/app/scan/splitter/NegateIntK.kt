/*
 * Returns -p1; negating Int.MIN_VALUE overflows back to Int.MIN_VALUE.
 */
package app.scan.splitter

private object NegateIntK : (Int) -> Int {
    override fun invoke(p1: Int): Int = -p1
}
