package welmeno.statusbar

/**
 * Default confirm rule for WelmeNoSheetState: every panel mode is allowed.
 */
internal object AcceptAllStates : (PanelMode) -> Boolean {
    public fun AcceptAllStates(panelMode: PanelMode): Boolean = true

    override fun invoke(panelMode: PanelMode): Boolean = AcceptAllStates(panelMode)
}
