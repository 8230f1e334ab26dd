package strings

/** This string with [prefix] put before it, as the numbered instruction steps are shown. */
fun String.prefixWith(prefix: String): String = prefix + this

/** This string with every [oldValue] in it replaced by [newValue]. */
fun String.replaceSubstring(oldValue: String, newValue: String): String = replace(oldValue, newValue)
