package app.auth5;

public interface AgreementsDataSource {
    public abstract Object fetchAgreement(String token, String agreementId, kotlin.coroutines.Continuation continuation);

    public abstract Object fetchAgreements(String token, kotlin.coroutines.Continuation continuation);

    public abstract Object fetchPendingAgreements(String token, kotlin.coroutines.Continuation continuation);

    public abstract Object getUserAgreement(String token, String agreementId, kotlin.coroutines.Continuation continuation);

    /**
     * Unlike the other calls, this takes no token, only an agreement id and a status.
     */
    public abstract Object setUserAgreementStatus(String agreementId, String status, kotlin.coroutines.Continuation continuation);
}
