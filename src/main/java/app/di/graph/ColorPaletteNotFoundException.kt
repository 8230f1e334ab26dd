package app.di.graph

/**
 * Thrown when a palette id is found neither among the defaults nor in the document store.
 */
class ColorPaletteNotFoundException : Exception()
