/*
 * Declares agreement operations as suspend-style calls: every method takes a Continuation and
 * returns Object, which is either the result or a suspension marker.
 * DefaultArgs.setAgreementStatus$default fills in the default for the optional boolean and then
 * forwards to the interface method.
 */
package app.agreement2;

import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus;

import kotlin.coroutines.Continuation;

public interface AgreementApi {

    abstract class DefaultArgs {
        /**
         * Bit 4 of mask i stands for the third parameter, the boolean. With i = 4 the caller's z
         * is replaced by false; with i = 0 it is kept. A non-null obj marks a super call, which
         * this path rejects with an exception.
         */
        public static Object setAgreementStatus$default(AgreementApi agreementApi, String str, AgreementStatus agreementStatus, boolean z, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    z = false;
                }
                return agreementApi.setAgreementStatus(str, agreementStatus, z, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAgreementStatus");
        }
    }

    Object cleanUp(Continuation continuation);

    Object clearAgreements(Continuation continuation);

    Object deleteAgreement(String str, Continuation continuation);

    Object fetchAgreement(String str, Continuation continuation);

    Object loadAgreement(String str, Continuation continuation);

    Object refreshAgreements(Continuation continuation);

    Object removeAgreement(String str, Continuation continuation);

    Object renameAgreement(String str, String str2, Continuation continuation);

    Object saveAgreement(String str, String str2, Continuation continuation);

    Object setAgreementStatus(String str, AgreementStatus agreementStatus, boolean z, Continuation continuation);

    Object syncAgreements(Continuation continuation);

    Object updateAgreement(String str, AgreementStatus agreementStatus, Continuation continuation);
}
