package sheet

/** A measured value that orders only against values of its own kind (see `Temperature`). */
interface ControlSheet : Comparable<ControlSheet>
