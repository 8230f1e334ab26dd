/*
 * A sealed message type for premium state, with one case reporting an unsupported country.
 */
package eu.eldenia.app.feature.accounts

import app.base.IdentifiedObject

sealed class PremiumStateMessage : IdentifiedObject() {
    object CountryNotSupported : PremiumStateMessage()
}
