/*
 * Stores client-id info and a list of client-id references as JSON strings in a key-value metadata
 * table. Each public operation switches to the injected dispatcher and wraps its work in
 * runCatching, so DAO, Gson and missing-row errors come back as failed Results instead of being
 * thrown. Info is stored under the key from getCid(), while all refs share one fixed key that
 * holds the whole list. updateRef and deleteRef read that list through listRef, change it in
 * memory, and write it back with saveRefList.
 */
package eu.eldenia.app.feature.cidregistry.repository

import com.google.gson.Gson
import eu.eldenia.app.feature.cidregistry.ClientIdInfo
import eu.eldenia.app.feature.cidregistry.ClientIdProvider
import eu.eldenia.app.feature.cidregistry.ClientIdRef
import eu.eldenia.app.feature.cidregistry.repository.entity.ClientIdEntity
import eu.eldenia.app.feature.cidregistry.repository.entity.RefEntity
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date

class LocalClientIdRegistryDataSource(
    private val dispatcher: CoroutineDispatcher,
    private val dao: MetadataDao,
    clientIdProvider: ClientIdProvider,
) : ClientIdRegistryDataSource(clientIdProvider) {

    private val gson = Gson()

    override suspend fun addInfo(info: ClientIdInfo): Result<Unit> = withContext(dispatcher) {
        kotlin.runCatching {
            val entity = info.toEntity()
            val json = gson.toJson(entity)
            dao.add(MetadataEntity(getCid(), json))
        }
    }

    override suspend fun getInfo(): Result<ClientIdInfo> = withContext(dispatcher) {
        val result = kotlin.runCatching {
            // If no row exists, !! throws a NullPointerException, and runCatching turns it into a
            // failed Result.
            val json = dao.get(getCid())!!
            gson.fromJson(json, ClientIdEntity::class.java)
        }
        // mapCatching means an exception during entity-to-domain conversion also becomes a
        // failure.
        result.mapCatching { it.toInfo() }
    }

    override suspend fun deleteInfo(): Result<Unit> = withContext(dispatcher) {
        kotlin.runCatching {
            dao.delete(getCid())
        }
    }

    override suspend fun updateRef(ref: ClientIdRef): Result<Unit> = withContext(dispatcher) {
        kotlin.runCatching {
            // If no ref list has been stored yet, listRef fails and nothing is written. Entries
            // equal to ref are replaced with the passed instance, and the full list is then saved
            // again.
            listRef().getOrThrow()
                .map { if (it == ref) ref else it }
                .let { saveRefList(it).getOrThrow() }
        }
    }

    override suspend fun deleteRef(ref: ClientIdRef): Result<Unit> = withContext(dispatcher) {
        kotlin.runCatching {
            // mapNotNull drops every entry equal to ref, so [a, b, a] minus a saves [b]. A list
            // emptied this way is still saved, as [].
            listRef().getOrThrow()
                .mapNotNull { if (it == ref) null else it }
                .let { saveRefList(it).getOrThrow() }
        }
    }

    override suspend fun saveRefList(list: List<ClientIdRef>): Result<Unit> = withContext(dispatcher) {
        kotlin.runCatching {
            // Each ref is converted before serialization, so lastUse is stored as epoch
            // milliseconds.
            val json = gson.toJson(list.map { it.toEntity() })
            dao.add(MetadataEntity(KEY_CLIENT_ID_REF_LIST, json))
        }
    }

    override suspend fun listRef(): Result<List<ClientIdRef>> = withContext(dispatcher) {
        val result = kotlin.runCatching {
            val json = dao.get(KEY_CLIENT_ID_REF_LIST)!!
            gson.fromJson(json, RefEntityList::class.java)
        }
        result.mapCatching { list -> list.map { it.toRef() } }
    }

    /**
     * Dates become Long milliseconds through Date.time and are rebuilt with Date(long), so Date(0)
     * is stored as 0.
     */
    private fun ClientIdInfo.toEntity() = ClientIdEntity(
        name = name,
        features = features.map { feature -> feature.toEntity() },
        serverTime = serverTime.time
    )

    private fun ClientIdEntity.toInfo() = ClientIdInfo(
        name = name,
        features = features.map { entity -> entity.toFeature() },
        serverTime = Date(serverTime)
    )

    private fun ClientIdInfo.Feature.toEntity() = ClientIdEntity.FeatureEntity(
        name = name,
        expires = expires.time,
        validTill = validTill.time,
        properties = properties
    )

    private fun ClientIdEntity.FeatureEntity.toFeature() = ClientIdInfo.Feature(
        name = name,
        expires = Date(expires),
        validTill = Date(validTill),
        properties = properties
    )

    private fun ClientIdRef.toEntity() = RefEntity(
        ref = ref,
        name = name,
        lastUse = lastUse.time
    )

    private fun RefEntity.toRef() = ClientIdRef(
        ref = ref,
        name = name,
        lastUse = Date(lastUse)
    )

    // Concrete list type so Gson keeps the element type when deserializing
    private class RefEntityList : ArrayList<RefEntity>()

    private companion object {
        // This key does not depend on getCid(), so every ref is kept in this single row.
        private const val KEY_CLIENT_ID_REF_LIST = "cid_ref_list"
    }
}
