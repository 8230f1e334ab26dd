package sonar.data

/**
 * A changed setting: its key with the value before and after, as the session's settings log keeps it.
 */
data class Params(
    val key: String,
    val fromValue: String,
    val toValue: String,
)
