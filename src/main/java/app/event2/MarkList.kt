package app.event2

import app.marks3.Mark

/** The marks that the map shows now, as the marks middleware loads them on each change. */
data class MarkList(val marks: List<Mark>)
