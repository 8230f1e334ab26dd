package app.event

/** The name that screens send EmailInputFocusChanged under. */
typealias EmailFocusChanged = EmailInputFocusChanged

/** The name that screens send PasswordInputFocusChanged under. */
typealias PasswordFocusChanged = PasswordInputFocusChanged
