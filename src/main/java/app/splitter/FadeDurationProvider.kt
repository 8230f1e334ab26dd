package app.splitter

/**
 * A function object conforming to `(Int) -> Int` that always returns `300`, ignoring its
 * argument.
 */
object FadeDurationProvider : (Int) -> Int {

    /**
     * The argument is ignored. Every call yields 300, the same as TransitionDurationProvider.
     */
    override operator fun invoke(it: Int): Int = 300
}
