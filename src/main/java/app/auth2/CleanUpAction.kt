package app.auth2

/** Clears what the agreements store holds for the user. */
interface CleanUpAction {
    suspend operator fun invoke(): Any?
}
