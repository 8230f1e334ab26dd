package actions

/** The global bathymetry layer's new style sheet. */
data class GlobalBathymetryCssChanged(val css: String)
