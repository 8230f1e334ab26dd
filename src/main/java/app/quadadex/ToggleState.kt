package app.quadadex

/** The value that a bait boat action was engaged with; None until one is set. */
enum class ToggleState {
    None,
}
