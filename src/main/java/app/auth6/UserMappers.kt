/*
 * Translates authorization-token and user records between the nullable data models and the
 * non-null domain types, in both directions. Reading a model replaces each missing field with a
 * fallback: Long.MIN_VALUE for ids, false for flags, an empty string or list for text and
 * features. Writing back copies the domain values as they are, so a fallback is never turned back
 * into null, and a model whose userId was null returns with Long.MIN_VALUE. The three top-level
 * functions expose the internal extensions, so callers need not enter UserMappers through with.
 */
package app.auth6

import eu.eldenia.features.authentication.domain.repository.AuthType
import app.auth.AuthorizationToken
import app.auth.User2
import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.UserModel
import java.util.Date

internal object UserMappers {

    internal fun AuthorizationTokenModel.toAuthorizationTokenDomain(
        authType: AuthType = AuthType.None,
    ): AuthorizationToken =
        AuthorizationToken(
            userId = userId ?: Long.MIN_VALUE,
            token = token ?: "",
            validTill = Date(validTill?.toLong() ?: 0L),
            validated = validated ?: false,
            features = features ?: emptyList(),
            appId = appId ?: Long.MIN_VALUE,
            email = email ?: "",
            emailToken = emailToken ?: "",
            registrationDate = registrationDate ?: "",
            authorizationType = loginType ?: authType,
            )

    internal fun UserModel.toUserDomain(): User2 =
        User2(
            id = userId ?: Long.MIN_VALUE,
            familyName = familyName ?: "",
            name = name ?: "",
            email = email ?: "",
            locale = locale ?: "",
            subscribe = subscribe ?: false,
            imageURL = imageURL ?: "",
            phone = phone ?: "",
            birthDate = birthDate ?: "",
            location = location ?: "",
            gender = gender ?: "",
            maritalStatus = maritalStatus ?: "",
            phoneStatus = phoneStatus ?: "",
            emailStatus = emailStatus ?: "",
            country = country ?: "",
            )

    /**
     * features drops null entries on the way out, so a list of [a, null] is sent as [a]. validTill
     * goes back as the Date's millisecond count.
     */
    internal fun AuthorizationToken.toAuthorizationTokenModel(): AuthorizationTokenModel =
        AuthorizationTokenModel(
            userId = userId,
            token = token,
            validTill = validTill.time,
            validated = validated,
            features = features.filterNotNull(),
            appId = appId,
            email = email,
            emailToken = emailToken,
            registrationDate = registrationDate,
            loginType = authorizationType,
        )

    internal fun User2.toUserModel(): UserModel =
        UserModel(
            userId = id,
            familyName = familyName,
            name = name,
            email = email,
            locale = locale,
            subscribe = subscribe,
            imageURL = imageURL,
            phone = phone,
            birthDate = birthDate,
            location = location,
            gender = gender,
            maritalStatus = maritalStatus,
            phoneStatus = phoneStatus,
            emailStatus = emailStatus,
            country = country,
        )
}

fun AuthorizationTokenModel.toDomain(): AuthorizationToken =
    with(UserMappers) { toAuthorizationTokenDomain() }

fun AuthorizationToken.toTokenModel(): AuthorizationTokenModel =
    with(UserMappers) { toAuthorizationTokenModel() }

fun User2.toUserModel(): UserModel =
    with(UserMappers) { toUserModel() }
