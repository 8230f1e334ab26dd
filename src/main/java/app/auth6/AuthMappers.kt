/*
 * Converts the auth input types into data-layer request models by copying fields. Each extension
 * builds one new model from its receiver and keeps no state, so the four mappings can be called in
 * any order.
 */
package app.auth6

import app.auth.AgreementAction
import app.auth.AgreementSignature
import app.auth.NativeLogin
import app.auth.NativeRegistration
import eu.eldenia.features.authentication.data.model.NativeLoginModel
import eu.eldenia.features.authentication.data.model.NativeRegistrationModel
import eu.eldenia.features.authentication.data.model.SocialLoginModel
import eu.eldenia.features.authentication.data.model.SocialRegistrationModel

internal object AuthMappers {

    internal fun NativeLogin.toNativeLoginModel(): NativeLoginModel =
        NativeLoginModel(
            email = email,
            password = password,
        )

    /**
     * The single locale is split in two: its country property fills country and its language
     * property fills the model's locale field, while agreements becomes newsletter.
     */
    internal fun NativeRegistration.toNativeRegistrationModel(): NativeRegistrationModel =
        NativeRegistrationModel(
            email = email,
            password = password,
            name = name,
            confirmPassword = "",
            country = locale.country,
            locale = locale.language,
            newsletter = agreements,
        )

    internal fun AgreementAction.toSocialLoginModel(): SocialLoginModel =
        SocialLoginModel(
            token = token,
        )

    internal fun AgreementSignature.toSocialRegistrationModel(): SocialRegistrationModel =
        SocialRegistrationModel(
            token = token,
            email = email,
            newsletter = agreements,
        )
}
