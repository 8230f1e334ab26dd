package eu.eldenia.app.registration.preferences

/** The signed-in user and the token that the services take from the Authorization header. */
interface UserManager {
    /** Null when nobody is signed in. */
    fun getUser(): User?
}
