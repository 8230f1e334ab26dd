/*
 * Adapts an AgreementDao to the AgreementStore interface by forwarding each call directly.
 * Single-agreement reads, saves, updates, removal and clearing turn any DAO failure into
 * AgreementsCacheError. The list read and the bulk save do not catch anything, so DAO exceptions
 * from those two reach the caller unchanged.
 */
package app.auth5

import app.agreement4.AgreementDao
import eu.eldenia.features.authentication.data.model.AgreementModel

class AgreementsCache(
    private val dao: AgreementDao
) : AgreementStore {

    override fun getAgreements() = dao.getAgreements()

    override fun getAgreement(agreementCode: String) =
        runCatching {
            dao.getAgreement(agreementCode)
        }.getOrElse { it: Throwable ->
            throw AgreementsCacheError("Agreement with code '$agreementCode' not found. $it")
        }

    override fun saveAgreement(model: AgreementModel) = runCatching {
        dao.insert(model)
    }.getOrElse {
        throw AgreementsCacheError("Agreement with code '${model.code}' not found. $it")
    }

    /**
     * Calls the same dao.insert as saveAgreement, so an update goes through no separate DAO call.
     */
    override fun updateAgreement(model: AgreementModel) = runCatching {
        dao.insert(model)
    }.getOrElse {
        throw AgreementsCacheError("Agreement with code '${model.code}' not found. $it")
    }

    override fun remove(agreementCode: String) = runCatching {
        dao.delete(agreementCode)
    }.getOrElse {
        throw AgreementsCacheError("Failed to remove all in memory cached agreements. $it")
    }

    override fun saveAgreements(list: List<AgreementModel>) = dao.insertAll(list)

    override fun clear() = runCatching {
        dao.clear()
    }.getOrElse {
        throw AgreementsCacheError("Failed to remove all in memory cached agreements. $it")
    }
}
