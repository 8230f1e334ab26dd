package app.auth

fun AuthorizationToken.isPrimary() =
    when (this) {
        AuthorizationToken.empty -> true
        else -> false
    }

fun AuthorizationToken.isSecondary() =
    when (this) {
        AuthorizationToken.guest -> true
        else -> false
    }

/**
 * True for any token equal to neither empty nor guest.
 */
fun AuthorizationToken.isOther() =
    isPrimary().not() && isSecondary().not()
