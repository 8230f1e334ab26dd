/*
 * Sealed set of inputs the agreements list screen handles: screen init, a close click, a new
 * agreement list, selection of one agreement by its code, and the fetch's success or failure.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import app.error2.Failure
import eu.eldenia.features.authentication.domain.entity.Agreement

sealed class ViewAction {

    object OnInit : ViewAction()

    object CloseClicked : ViewAction()

    data class OnAgreementsUpdated(
        val list: List<Agreement>
    ) : ViewAction()

    data class AgreementListItemSelected(
        val agreementCode: String
    ) : ViewAction()

    data class AgreementListFetchAgreementsFail(
        val failure: Failure
    ) : ViewAction()

    object AgreementListFetchAgreementsSuccess : ViewAction()
}
