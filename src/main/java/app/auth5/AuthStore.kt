package app.auth5

import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.UserModel

interface AuthStore {
    /**
     * Reading the user throws UserException, and reading or saving the token throws
     * TokenException.
     */
    @get:Throws(TokenException::class)
    @set:Throws(TokenException::class)
    var authorizationToken: AuthorizationTokenModel

    @get:Throws(UserException::class)
    var user: UserModel
}
