/*
 * Maps the store's agreement flow to domain agreements; each emission is mapped again, so
 * collectors see every change to the store.
 */
package app.auth2

import app.auth5.AgreementStore
import app.labels.AgreementMapper
import app.result.Result
import eu.eldenia.features.authentication.domain.entity.Agreement
import eu.eldenia.features.authentication.data.model.AgreementModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored agreements as they change, as domain agreements (the agreements list follows them).
 */
class ObserveAgreementsUseCase(
    private val store: AgreementStore,
    private val mapper: AgreementMapper,
) : ZeroPort {
    /**
     * The flow is lazy, so mapping errors arise only when it is collected, after resultOf has
     * returned.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Result<Flow<List<Agreement>>> = Result.resultOf {
        (store.agreements as Flow<List<AgreementModel>>).map { models -> models.map(mapper::mapModelToAgreement) }
    }
}
