/*
 * Keeps the current user and authorization token in SharedPreferences. On construction it moves a
 * record saved under the legacy keyUser entry into the newer user and token entries. User writes
 * go through an observable backing field, which persists the value and reapplies feature flags for
 * its id. Reads throw UserException or TokenException when nothing is stored or when preference
 * access fails.
 */
package app.auth5

import android.content.SharedPreferences
import eu.eldenia.features.authentication.domain.repository.AuthType
import app.auth.AuthorizationToken
import app.auth.User2
import app.auth6.toTokenModel
import app.auth6.toUserModel
import app.location2.FeatureRegistry2
import eu.eldenia.core.authorization.AuthorizationType
import eu.eldenia.core.authorization.User
import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.UserModel
import java.util.Locale
import kotlin.properties.Delegates
import maintenance.getValue
import maintenance.putValue
import timber.log.Timber

class UserCache(
    private val preferences: SharedPreferences,
) : AuthStore {

    /**
     * Starts as null without firing the observer. Each later assignment writes the value under key
     * and passes its userId to FeatureRegistry2, or -1 when the value is null.
     */
    private var _user: UserModel? by Delegates.observable<UserModel?>(null) { _, _, newValue ->
        preferences.putValue(key = key, value = newValue)
        FeatureRegistry2.applyFeatureFlags(userId = newValue?.userId ?: -1L)
    }

    /**
     * This must stay below the _user declaration. Init blocks and property initializers run in
     * source order, and migration assigns _user, which needs its delegate to exist already.
     */
    init {
        runDataMigration()
    }

    override var user: UserModel
        get() {
            return runCatching {
                _user!!
            }.getOrElse { exception ->
                throw UserException(exception)
            }
        }
        set(value) = runCatching {
            this._user = value
        }.getOrElse { exception ->
            throw UserException(exception)
        }

    override var authorizationToken: AuthorizationTokenModel
        get() = runCatching {
            preferences.getValue<AuthorizationTokenModel>(key = tokenKey)!!
        }.getOrElse { exception ->
            throw TokenException(exception)
        }
        set(value) = runCatching {
            preferences.putValue(key = tokenKey, value = value)
        }.getOrElse { exception ->
            throw TokenException(exception)
        }

    private fun AuthorizationType.toLoginType(userId: Long): AuthType {
        // -1 marks a guest id. For example, GOOGLE with id -1 maps to Guest, while GOOGLE with id
        // 42 maps to Google.
        if (userId == -1L) return AuthType.Guest
        return when (this) {
            AuthorizationType.FACEBOOK -> AuthType.Facebook
            AuthorizationType.GOOGLE -> AuthType.Google
            AuthorizationType.NATIVE -> AuthType.Native
        }
    }

    private fun loadUser(): UserModel? = runCatching {
        preferences.getValue<UserModel>(key = key)
    }.getOrElse { exception ->
        throw UserException(exception)
    }

    private fun clearUserCache() = runCatching {
        // Any failure is swallowed and Unit is returned, so clearing the legacy entry never aborts
        // migration.
        preferences.putValue<UserModel>(key = keyUser, value = null)
    }.getOrDefault(Unit)

    private fun runDataMigration() {
        // When there is no legacy entry, the user is loaded from key and assigned, which re-saves
        // it and applies its flags. A read failure throws UserException out of the constructor.
        if (!preferences.contains(keyUser)) _user = loadUser()

        val user = preferences.getValue<User>(keyUser)
        if (user == null) {
            clearUserCache()
            return
        }
        // The token is migrated first. The user step still runs if storing the token failed,
        // because that failure is only logged.
        migrateToken(user)
        migrateUser(user)
    }

    private fun migrateToken(user: User) {
        val token: AuthorizationTokenModel = if (user.isGuestUser())
            AuthorizationToken.guest.toTokenModel()
        else {
            AuthorizationTokenModel(
                userId = user.id,
                token = user.token,
                validTill = user.validTill,
                validated = user.isValidated,
                features = user.features,
                appId = user.appId,
                email = user.email,
                emailToken = user.emailToken,
                registrationDate = user.registrationDate,
                loginType = user.loginType.toLoginType(user.id)
            )
        }

        runCatching {
            authorizationToken = token
            // The clear runs in the same block after the token write, so the legacy entry is kept
            // when the token could not be stored.
            clearUserCache()
        }.getOrElse {
            Timber.d("runDataMigration: failed to cache migrated token with error = [$it]")
        }
    }

    private fun migrateUser(user: User) {
        val model: UserModel = if (user.isGuestUser())
            User2.anonymous.toUserModel()
        else {
            // Arguments are positional. The language comes from the default locale, and validation
            // is stored as the string "validated" or "unvalidated".
            UserModel(
                user.id,
                null,
                user.name,
                user.email,
                Locale.getDefault().language,
                null,
                user.imageUrl,
                null,
                null,
                null,
                null,
                null,
                null,
                if (user.isValidated) "validated" else "unvalidated",
                user.country
            )
        }

        runCatching {
            this.user = model
        }.getOrElse {
            Timber.d("runDataMigration: failed to cache migrated user = [$model] with error = [$it]")
        }
    }

    companion object {
        private const val key = "__user_cache_key__"
        private const val tokenKey = "__auth_token_cache_key__"

        // old key value
        private const val keyUser = "keyUser"

    }
}
