package billing

/** How a pricing phase repeats: without end, for a fixed count of cycles, or not at all. */
enum class RecurrenceMode {
    Infinite,
    Finite,
    NonRecurring,
    None,
}
