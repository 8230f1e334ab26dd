package app.auth

import app.auth6.UserMappers
import eu.eldenia.features.authentication.data.model.UserModel

data class User2(
    val id: Long,
    val familyName: String,
    val name: String,
    val email: String,
    val locale: String,
    val subscribe: Boolean,
    val imageURL: String,
    val phone: String,
    val birthDate: String,
    val location: String,
    val gender: String,
    val maritalStatus: String,
    val phoneStatus: String,
    val emailStatus: String,
    val country: String
) {
    /**
     * Falls back to email only when name is empty; a name of only spaces is still shown.
     */
    val displayName: String
        get() =
            if (name.isEmpty()) email else name

    // The anonymous user (id -1) always counts as validated.
    val isValidated: Boolean
        get() =
            if (id == -1L) true else emailStatus == "validated"

    companion object {

        val empty =
            with(UserMappers) {
                UserModel().toUserDomain()
            }

        /**
         * Differs from empty only by id -1, so isValidated is true whatever emailStatus holds.
         */
        val anonymous =
            empty.copy(id = -1L)
    }
}
