package ranges

/** This value, at most [max]. */
fun Float.boundedBy(max: Float): Float = coerceAtMost(max)
