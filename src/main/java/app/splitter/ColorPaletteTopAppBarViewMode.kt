package app.splitter

/**
 * The mark-creation panel's mode (FloatingPanelState.state): closed, opened on its menu, or
 * placing a mark of the chosen [ColorPaletteListViewModel] type on the map.
 */
enum class ColorPaletteTopAppBarViewMode {
    Closed,
    Opened,
    Placing,
}

/** The kind of mark that the panel places: a place or a catch. */
enum class ColorPaletteListViewModel {
    Place,
    Catch,
}
