package welmeno.statusbar

/**
 * Default confirm rule for WelmeNoSheetState: every panel mode is allowed.
 */
internal object AcceptAllStates : (PanelMode) -> Boolean {
    public fun AcceptAllStates(p0: PanelMode): Boolean = true

    override fun invoke(p0: PanelMode): Boolean = AcceptAllStates(p0)
}
