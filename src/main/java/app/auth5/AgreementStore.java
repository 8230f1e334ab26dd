/*
 * Reads and writes AgreementModel records keyed by a String id, and exposes the whole set as a
 * Flow. Each single-record operation and clear declares AgreementsCacheError.
 */
package app.auth5;

import kotlinx.coroutines.flow.Flow;
import eu.eldenia.features.authentication.data.model.AgreementModel;

import java.util.List;

public interface AgreementStore {
    public abstract AgreementModel getAgreement(String id) throws AgreementsCacheError;

    public abstract Flow getAgreements();

    public abstract void remove(String id) throws AgreementsCacheError;

    public abstract void clear() throws AgreementsCacheError;

    public abstract void saveAgreement(AgreementModel agreementModel) throws AgreementsCacheError;

    /**
     * The bulk save declares no AgreementsCacheError, unlike the single-record saveAgreement, so
     * callers need no catch here.
     */
    public abstract void saveAgreements(List<AgreementModel> agreements);

    public abstract void updateAgreement(AgreementModel agreementModel) throws AgreementsCacheError;
}
