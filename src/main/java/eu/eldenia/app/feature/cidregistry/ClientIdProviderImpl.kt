/*
 * Produces a client id as a UUID and caches it in a field, so it is computed at most once per
 * instance. get() first reads the stored value, then falls back in order to a name-based UUID from
 * ANDROID_ID, then one from the telephony device id, and finally a random UUID. Each fallback runs
 * only if the step before it failed. The chosen UUID is then written to the metadata store under
 * KEY, unless a record with that key already exists.
 */
package eu.eldenia.app.feature.cidregistry

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.gson.Gson
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

/**
 * Obtain client id:
 * 1. getting it from database
 * 2. creating based on ANDROID_ID
 * 3. creating based on DeviceId
 * 4. creating randomly
 * and persist
 */
internal class ClientIdProviderImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val dao: MetadataDao
) : ClientIdProvider {

    /**
     * Set only inside get(); once initialized, later calls return this value without touching
     * storage again.
     */
    private lateinit var cid: UUID
    private val gson: Gson = Gson()

    override fun get(): String {
        if (!::cid.isInitialized) {
            cid = readPersistedStorage()
                .recoverCatching { createNewUsingFromAndroidId(it) }
                .recoverCatching { createNewUsingDeviceId(it) }
                .recover { createNew(it) }
                .getOrThrow()
                .also { persist(it) }
        }

        return cid.toString()
    }

    private fun readPersistedStorage(): Result<UUID> = runBlocking(dispatcher) {
        runCatching {
            // A missing entry makes the !! throw, so runCatching returns a failure and the
            // ANDROID_ID fallback runs.
            dao.get(KEY)!!
                .let { gson.fromJson(it, UUID::class.java) }
        }
    }

    @SuppressLint("HardwareIds")
    private fun createNewUsingFromAndroidId(receivedError: Throwable): UUID {
        // If the lookup yields null or a value equal to FAKE_ANDROID_ID, the elvis branch throws,
        // and the device-id fallback is tried instead.
        val newAndroidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            .takeIf { it != FAKE_ANDROID_ID }
            ?: throw Exception("It seems that ANDROID_ID has been tampered")

        val key: ByteArray = newAndroidId.toByteArray()
        // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always yields the same UUID.
        return UUID.nameUUIDFromBytes(key)
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    private fun createNewUsingDeviceId(receivedError: Throwable): UUID {
        val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val key: ByteArray = telephonyManager.deviceId.toByteArray()
        return UUID.nameUUIDFromBytes(key)
    }

    private fun createNew(receivedError: Throwable): UUID = UUID.randomUUID()

    private fun persist(uuid: UUID) {
        runBlocking(dispatcher) {
            // If a record with KEY already exists, nothing is written, so an id that was just read
            // from storage is not added a second time.
            val existedKeyRecords = dao.getAll().filter { it.key == KEY }

            if (existedKeyRecords.isEmpty()) {
                dao.add(MetadataEntity(KEY, uuid.toString()))
            }
        }
    }

    companion object {

        private const val FAKE_ANDROID_ID = "9774d56d682e549c"
        private const val KEY = "cid"
    }
}
