/*
 * Declares the storage operations for agreement records: single and bulk insert, update, delete by
 * id, clear all, an observable list, and lookup by id.
 */
package app.agreement4;

import eu.eldenia.features.authentication.data.model.AgreementModel;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface AgreementDao {

    void insert(AgreementModel agreement);

    void insertAll(List agreements);

    void update(AgreementModel agreement);

    void delete(String agreementId);

    void clear();

    Flow<List<AgreementModel>> getAgreements();

    AgreementModel getAgreement(String agreementId);
}
