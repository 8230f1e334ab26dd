package landingpage

/**
 * A message waiting in the landing page state until the user dismisses it. Each kind has its
 * own id, which OnMessageDismissed hands back to remove it.
 */
sealed class LandingMessage(val id: Long) {
    object AccountDeleted : LandingMessage(1L)
    object LoadFailed : LandingMessage(2L)
    object NetworkUnavailable : LandingMessage(3L)
    object LanguageNotAvailable : LandingMessage(4L)
}
