package app.splitter

/** Явный класс для NoOp действия отмены. */
internal object NoOpCancelAction : Function0<Unit> {
    /**
     * Default for onCancel, so leaving Placing via toggle does nothing extra.
     */
    override fun invoke() {
        // No-op: явное отсутствие действия
    }
}
