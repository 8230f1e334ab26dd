package app.quadadex

/** Where a bait boat action came from; None until one is set. */
enum class ActionSource {
    None,
}
