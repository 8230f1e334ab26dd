package failures

/**
 * A photo of a contest catch was not taken in the current month.
 */
data object PhotoNotTakenThisMonth : CatchFailure()
