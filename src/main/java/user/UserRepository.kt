package user

import app.auth.User2

/**
 * The signed-in user and where they stand: a guest or logged in, with their agreements accepted
 * and valid.
 */
interface UserRepository {
    val result: User2

    val isGuest: Boolean

    val isAgreed: Boolean

    fun isValid(): Boolean

    fun isLoggedIn(): Boolean
}
