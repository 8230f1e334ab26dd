package app.factory.main

import app.marks3.Mark

/** One mark by its id, or null when the marks store holds none. */
fun interface ZMarker {
    suspend operator fun invoke(id: String): Mark?
}
