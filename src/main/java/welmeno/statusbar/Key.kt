package welmeno.statusbar

/**
 * Why the bait boat's status bar shows a notice: none, or a depth that can't be measured (which,
 * unlike the others, still leaves a check required).
 */
enum class Key {
    None,
    ImmeasurableDepth,
}
