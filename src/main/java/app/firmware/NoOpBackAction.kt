package app.firmware

/**
 * Back action that does nothing.
 */
internal object NoOpBackAction : Function0<Unit> {

    /**
     * With BackHandler enabled this swallows the back press, so the screen stays open.
     */
    override fun invoke() {
        // do nothing
    }
}
