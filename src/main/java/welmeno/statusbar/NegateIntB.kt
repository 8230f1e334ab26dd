/*
 * Returns its argument negated, so -3 becomes 3 and 0 stays 0.
 */
package welmeno.statusbar

private object NegateIntB : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
