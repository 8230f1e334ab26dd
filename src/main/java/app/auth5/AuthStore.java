package app.auth5;

import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel;
import eu.eldenia.features.authentication.data.model.UserModel;

public interface AuthStore {
    public abstract AuthorizationTokenModel getAuthorizationToken() throws TokenException;

    public abstract UserModel getUser() throws UserException;

    public abstract void saveAuthorizationToken(AuthorizationTokenModel authorizationTokenModel) throws TokenException;

    /**
     * Saving the user declares no UserException, while token reads and writes declare
     * TokenException.
     */
    public abstract void saveUser(UserModel userModel);
}
