/*
 * Models user state as either no session or an authenticated guest or regular user.
 */
package app.agreement2

sealed class UserState {

    sealed class Authenticated : UserState() {
        data object Guest : Authenticated()
        data object RegularUser : Authenticated()
    }

    data object None : UserState()
}
