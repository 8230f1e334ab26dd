/*
 * Screen states as a sealed IdentifiedObject hierarchy; only PremiumExtended carries data, the
 * number of months extended.
 */
package dalnoro

import app.base.IdentifiedObject

sealed class DalnoRoState : IdentifiedObject() {
    object Idle : DalnoRoState()
    object Retry : DalnoRoState()
    object Failed : DalnoRoState()
    object Loading : DalnoRoState()
    object Empty : DalnoRoState()

    data class PremiumExtended(
        val monthsExtended: Long,
    ) : DalnoRoState()
}
