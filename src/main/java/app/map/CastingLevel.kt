package app.map

/** The ring a casting radius outline stands for: a main ring with its label, or one between two. */
enum class CastingLevel { Main, Secondary }
