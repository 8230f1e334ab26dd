package app.agreement2

import app.auth5.AgreementStore
import app.labels.AgreementMapper
import app.result.Result
import eu.eldenia.features.authentication.data.model.AgreementModel
import eu.eldenia.features.authentication.domain.entity.Agreement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The agreements in the local store (the last fetch's, with their statuses), as domain agreements.
 */
class StoredAgreementsRepository(
    private val store: AgreementStore,
    private val mapper: AgreementMapper,
) : AgreementsRepository {
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAgreements(): Result<List<Agreement>> = Result.resultOf {
        (store.agreements as Flow<List<AgreementModel>>).first().map(mapper::mapModelToAgreement)
    }
}
