/*
 * Gives an AuthType's ordinal minus one, which is -1 for the first constant.
 */
package app.auth5

import eu.eldenia.features.authentication.domain.repository.AuthType

val AuthType.previousOrdinal: Int
    get() = ordinal - 1
