package pushtoken

/** The push token that the app holds before one is saved: none. */
object PushToken {
    const val EMPTY = ""
}
