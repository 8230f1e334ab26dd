package app.auth

fun AuthorizationToken.isPrimary() =
    when (this) {
        AuthorizationToken.EMPTY -> true
        else -> false
    }

fun AuthorizationToken.isSecondary() =
    when (this) {
        AuthorizationToken.GUEST -> true
        else -> false
    }

/**
 * True for any token equal to neither EMPTY nor GUEST.
 */
fun AuthorizationToken.isOther() =
    isPrimary().not() && isSecondary().not()
