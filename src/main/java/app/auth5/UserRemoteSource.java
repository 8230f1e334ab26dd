package app.auth5;

import eu.eldenia.features.authentication.domain.repository.AuthType;
import eu.eldenia.features.authentication.data.model.NativeLoginModel;
import eu.eldenia.features.authentication.data.model.NativeRegistrationModel;
import eu.eldenia.features.authentication.data.model.SocialLoginModel;
import eu.eldenia.features.authentication.data.model.SocialRegistrationModel;

public interface UserRemoteSource {

    public static abstract class DefaultImpls {
        // Each set bit of mask replaces the matching argument with its default value
        public static Object deleteUser$default(UserRemoteSource userRemoteSource, String email, String password, String token, int authType, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            // A non-null handler marks a super call, which this path cannot serve, so it throws
            // before any argument is resolved.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteUser");
            }
            // The defaults are null for email, password and token, and AuthType.None for authType.
            // For example, mask 5 (bits 1 and 4) nulls email and token but passes password and
            // authType unchanged.
            return userRemoteSource.deleteUser((mask & 1) != 0 ? null : email, (mask & 2) != 0 ? null : password, (mask & 4) != 0 ? null : token,
                    (mask & 8) != 0 ? AuthTypeValue.of(AuthType.None) : authType, continuation);
        }
    }

    Object checkUserExists(String email, String token, int authType, kotlin.coroutines.Continuation continuation);

    Object createFacebookUser(SocialRegistrationModel model, kotlin.coroutines.Continuation continuation);

    Object createGoogleUser(SocialRegistrationModel model, kotlin.coroutines.Continuation continuation);

    Object createNativeUser(NativeRegistrationModel model, kotlin.coroutines.Continuation continuation);

    Object deleteUser(String email, String password, String token, int authType, kotlin.coroutines.Continuation continuation);

    Object getUser(String token, kotlin.coroutines.Continuation continuation);

    Object loginFacebookUser(SocialLoginModel model, kotlin.coroutines.Continuation continuation);

    Object loginGoogleUser(SocialLoginModel socialLoginModel, kotlin.coroutines.Continuation continuation);

    Object loginNativeUser(NativeLoginModel nativeLoginModel, kotlin.coroutines.Continuation continuation);

    Object refreshToken(String refreshToken, kotlin.coroutines.Continuation continuation);

    Object resetPassword(String email, kotlin.coroutines.Continuation continuation);

    Object sendValidationEmail(String token, kotlin.coroutines.Continuation continuation);

    Object updateEmail(String email, kotlin.coroutines.Continuation continuation);

    Object updateName(String firstName, String lastName, kotlin.coroutines.Continuation continuation);
}
