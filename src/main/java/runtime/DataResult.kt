package runtime

/**
 * The outcome of asking the user for runtime permissions. Granted (also named Success) when all
 * were granted; Denied, with whether a rationale should be shown, the user just declined
 * (Request) or declined for good (Permanent); Initial when nothing was asked yet, and Skipped,
 * a kind of Initial, when the request was left out on purpose.
 */
sealed class DataResult {
    data object Granted : DataResult()

    open class Initial : DataResult()

    data object Skipped : Initial()

    sealed class Denied : DataResult() {
        data object Rationale : Denied()
        data object Request : Denied()
        data object Permanent : Denied()
    }

    /** The name the permission requests use for Granted. */
    typealias Success = Granted
}
