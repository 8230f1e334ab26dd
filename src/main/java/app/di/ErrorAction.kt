package app.di

/** Reports an error to the main screen, which shows its message. */
data class ErrorAction(val error: Throwable)
