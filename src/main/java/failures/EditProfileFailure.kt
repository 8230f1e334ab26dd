package failures

/**
 * The user's profile must be edited before the catch can be shared to a contest.
 */
data object EditProfileFailure : Failure()
