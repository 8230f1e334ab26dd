package app.device5

/**
 * The range extender's own state, by the number that the extender reports (nativeValue): it starts
 * at Init, pairs with a sonar, then extends the sonar's link. A number that is none of them reads as Init.
 */
enum class ExtenderState(val nativeValue: Int) {
    Init(0),
    Pairing(1),
    Extending(2);

    companion object {
        fun fromNativeValue(value: Int): ExtenderState = entries.firstOrNull { it.nativeValue == value } ?: Init

        fun fromValue(value: Int): ExtenderState = fromNativeValue(value)

        fun fromState(state: Int): ExtenderState = fromNativeValue(state)
    }
}
