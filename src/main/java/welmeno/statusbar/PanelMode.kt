package welmeno.statusbar

/** The two rest positions of the boat's status sheet. */
enum class PanelMode { Collapsed, Expanded }
