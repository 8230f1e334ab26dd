package app.splitter

/** Явный класс для NoOp слушателя изменения состояния. Содержит ровно один метод. */
internal object NoOpStateListener {
    /**
     * Default for onStateChange as a function reference; mode is ignored.
     */
    fun ignore(@Suppress("UNUSED_PARAMETER") mode: app.splitter.ColorPaletteTopAppBarViewMode) {
        // No-op: явное отсутствие действия
    }
}
