package app.event2

/** The bottom sheet's actions are the overlay actions. */
typealias FDBottomSheetAction = OverlayAction
