package app.auth5

import eu.eldenia.features.authentication.domain.repository.AuthType

/** The number that the web service takes for an AuthType: its ordinal (Native 1, Google 2, Facebook 3). */
object AuthTypeValue {
    @JvmStatic
    fun of(type: AuthType): Int = type.ordinal
}
