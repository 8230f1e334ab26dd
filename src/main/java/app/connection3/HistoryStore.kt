package app.connection3

interface HistoryStore {
    fun load(): List<String>
    /**
     * load and save exchange the whole list at once.
     */
    fun save(history: List<String>)
}
