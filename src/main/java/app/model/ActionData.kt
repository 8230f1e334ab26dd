package app.model

/**
 * One record of an encoded list (ActionCodec): a code that fits a byte and a value that is stored
 * times 100 in a short. A fish is stored as its size and its depth in meters.
 */
data class ActionData(
    val action: Int,
    val value: Float,
)
