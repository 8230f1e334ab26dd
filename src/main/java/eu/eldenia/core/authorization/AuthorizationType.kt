/*
 * Login methods, each paired with an integer value, such as GOOGLE = 2.
 */
package eu.eldenia.core.authorization

import androidx.annotation.Keep

import rp.e

@e
@Keep
enum class AuthorizationType(val value: Int) {
    NATIVE(1),
    GOOGLE(2),
    FACEBOOK(3);
}
