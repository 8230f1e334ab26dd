/*
 * Supplies a scan by id straight from the local repository.
 */
package app.scan.delete

import app.data.LocalRepository

class DocumentLoader(private val repository: LocalRepository) : DepthSource {
    override suspend fun invoke(id: String) = repository.loadById(id)

}
