/*
 * Reads and writes a single device id in the metadata table under a fixed key.
 */
package eu.eldenia.app.feature.cidregistry

import app.device4.DeviceIdStore
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity

private const val CID_KEY = "cid"

internal class PersistedDeviceIdDataSourceImpl(
    private val dao: MetadataDao,
) : DeviceIdStore {

    override fun getDeviceId(): String {
        // Throws NullPointerException when no id row exists, so saveDeviceId must have stored one
        // first.
        return dao.get(CID_KEY)!!
    }

    override fun saveDeviceId(value: String) {
        // Writes only when no row has the key, so the first saved id is never replaced by later
        // calls.
        val deviceIdExists = dao.getAll().none { it.key == CID_KEY }
        if (deviceIdExists) {
            dao.add(MetadataEntity(CID_KEY, value))
        }
    }
}
