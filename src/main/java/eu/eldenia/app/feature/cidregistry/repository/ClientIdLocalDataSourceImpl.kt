/*
 * Stores client-id details, a list of client-id references and a device-limit flag as string
 * values in a key/value metadata table, running every DAO call on the injected dispatcher. Each
 * ClientIdInfo is kept as JSON under its own cid as key, while the list and the flag use fixed
 * keys. Suspend methods turn any exception into a failed Result; the flag property blocks the
 * calling thread instead. Private extension functions convert between domain types holding Date
 * and entities holding epoch milliseconds.
 */
package eu.eldenia.app.feature.cidregistry.repository

import app.clientid.ClientIdInfo
import eu.eldenia.app.feature.cidregistry.ClientIdRef
import eu.eldenia.app.feature.cidregistry.repository.entity.ClientIdEntity
import eu.eldenia.app.feature.cidregistry.repository.entity.RefEntity
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import java.util.Date

internal class ClientIdLocalDataSourceImpl(
  private val dispatcher: CoroutineDispatcher,
  private val dao: MetadataDao
) : ClientIdLocalDataSource {
  private val gson = Gson()

  /**
   * Backed by runBlocking, so it must not be used from a thread that the dispatcher itself needs.
   */
  override var deviceLimitHasBeenReached: Boolean
    get() = runBlocking(dispatcher) {
      // A missing key reads as null, and toBoolean() maps null to false.
      dao.get(kDeviceLimitReached).toBoolean()
    }
    set(value) {
      runBlocking(dispatcher) { dao.add(MetadataEntity(kDeviceLimitReached, value.toString())) }
    }

  override suspend fun saveClientIdInfo(cid: String, data: ClientIdInfo) = withContext(dispatcher) {
    runCatching {
      dao.add(
        MetadataEntity(
          key = cid,
          value = gson.toJson(data.let { it.toEntity() })
        )
      )
    }
  }

  override suspend fun getClientIdInfo(cid: String): Result<ClientIdInfo> = withContext(dispatcher) {
    runCatching {
      // The !! turns a cid with no stored entry into an exception, which runCatching reports as a
      // failed Result.
      gson.fromJson(dao.get(cid)!!, ClientIdEntity::class.java).toInfo()
    }
  }

  override suspend fun saveClientIdReferenceList(list: List<ClientIdRef>): Result<Unit> = withContext(dispatcher) {
    runCatching {
      dao.add(
        MetadataEntity(
          key = kKeyClientIdRefList,
          value = gson.toJson(list.map { it.toEntity() })
        )
      )
    }
  }

  override suspend fun getClientIdReferenceList(): Result<List<ClientIdRef>> = withContext(dispatcher) {
    runCatching {
      // Fails the same way when no list has been saved yet.
      gson.fromJson(dao.get(kKeyClientIdRefList)!!, RefEntityList::class.java).map { it.toRef() }
    }
  }

  override suspend fun deleteClientIdInfo(cid: String): Result<Unit> = withContext(dispatcher) {
    runCatching { dao.delete(cid) }
  }

  override suspend fun deleteClientIdReference(reference: ClientIdRef): Result<Unit> = withContext(dispatcher) {
    // Rewrites the whole list, dropping every entry equal to the reference; if the list cannot be
    // read, nothing is written.
    runCatching { saveClientIdReferenceList(getClientIdReferenceList().getOrThrow().filter { it != reference }).getOrThrow() }
  }

  override suspend fun clearMetaData(): Result<Unit> = withContext(dispatcher) {
    runCatching { dao.clear() }
  }

  /**
   * Gson needs a concrete class to restore the element type of a generic list, which this subclass
   * provides.
   */
  class RefEntityList : ArrayList<RefEntity>()

  private companion object {
    private const val kKeyClientIdRefList = "cid_ref_list"
    private const val kDeviceLimitReached = "device_limit_reached"
  }
}

// TODO convert to proper mapper
private fun ClientIdInfo.toEntity() = ClientIdEntity(
  name = name,
  features = features.map { it.toEntity() },
  serverTime = serverTime.time
)

/**
 * Property values are stored as strings, so a value of 5 is read back as "5".
 */
private fun ClientIdInfo.Feature.toEntity() = ClientIdEntity.FeatureEntity(
  name = name,
  expires = expireTime.time,
  validTill = validTill.time,
  properties = properties.mapValues { it.value.toString() }
)

private fun ClientIdRef.toEntity() = RefEntity(
  ref = ref,
  name = name,
  lastUse = lastUse.time
)

private fun ClientIdEntity.FeatureEntity.toFeature() = ClientIdInfo.Feature(
  name = name,
  expireTime = Date(expires),
  validTill = Date(validTill),
  properties = properties
)

private fun ClientIdEntity.toInfo() = ClientIdInfo(
  name = name,
  features = features.map { it.toFeature() },
  serverTime = Date(serverTime)
)

private fun RefEntity.toRef() = ClientIdRef(
  ref = ref,
  name = name,
  lastUse = Date(lastUse)
)
