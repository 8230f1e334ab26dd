package network.client

/** Who is signed in, as the clients that add the user's token read it. */
interface AuthProvider {
    val isLoggedIn: Boolean

    /** The guest, whose account is still to be made. */
    val isAnonymous: Boolean

    /** The stored token; empty when there is none. */
    val token: String
}
