/*
 * Immutable UI state holding the agreement list and the agreement currently shown, from which it
 * derives the button labels and flags. copyWith builds changed copies. equals and hashCode compare
 * only the two constructor fields.
 */
package app.agreement5

import app.agreement3.DetailedAgreementUiState
import io.uniflow.core.flow.data.UIState

class RegistrationAgreementsState constructor(
    val list : List<DetailedAgreementUiState> = emptyList(),
    val currentAgreement : DetailedAgreementUiState?  = null,
  ) : UIState() {

  /**
   * Empty string when there is no current agreement or its negativeButtonText is null; the
   * fragment uses it as the negative button's label.
   */
  val agreementCode get() = currentAgreement?.negativeButtonText?:""

  val title get() = currentAgreement?.positiveButtonText?:""

   fun copyWith(
      list : List<DetailedAgreementUiState> = this.list,
      currentAgreement : DetailedAgreementUiState? = this.currentAgreement,
    ): RegistrationAgreementsState {
      return RegistrationAgreementsState(
        list,
        currentAgreement,
      )
    }

   val hasCurrentAgreement get() = currentAgreement != null

   /**
    * Ignores list, so a state with agreements but no current agreement is still empty.
    */
   fun isEmpty() = currentAgreement == null

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RegistrationAgreementsState) return false
  
      if (list != other.list) return false
      if (currentAgreement != other.currentAgreement) return false
  
      return true
    }
    /**
     * Consistent with equals over the same two fields; a null currentAgreement contributes 0
     * through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
      var __result = 0
      __result = 31 * __result + (list.hashCode())
      __result = 31 * __result + (currentAgreement.hashCode())
      return __result
    }

    override fun toString(): String{
      val __sb = StringBuilder()
      __sb.append("RegistrationAgreementsState(")
      __sb.append("list=$list, ")
      __sb.append("currentAgreement=$currentAgreement")
      __sb.append(")")
      return __sb.toString()
    }
}
