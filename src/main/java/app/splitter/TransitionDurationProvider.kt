package app.splitter

/**
 * A function object conforming to `(Int) -> Int` that always returns `300`, ignoring its
 * argument.
 */
object TransitionDurationProvider : (Int) -> Int {

    /**
     * Returns the fixed value.
     *
     * @param anim Ignored by this implementation.
     * @return Always `300`.
     */
    override operator fun invoke(anim: Int): Int = 300
}
