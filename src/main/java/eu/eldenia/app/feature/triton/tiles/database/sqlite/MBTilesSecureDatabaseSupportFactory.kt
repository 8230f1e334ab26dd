/*
 * Creates SQLCipher open helpers whose passphrase comes from the GlobalBathymetryClientId feature.
 * Each create call fetches that feature again, takes the string under the "key" property and turns
 * it into bytes. A failed lookup or a missing key throws instead of returning a helper.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.clientid.ClientIdInfo.Feature
import app.clientid.ClientIdInfo.SpecialClientId
import app.clientid.DeviceRegistrar

import eu.eldenia.core.clientId.error.ClientIdError

import kotlinx.coroutines.runBlocking

import net.sqlcipher.database.SupportFactory

class MBTilesSecureDatabaseSupportFactory(
    private val clientIdRepository: DeviceRegistrar,
) : MBTilesDatabaseSupportFactory {

    /**
     * This is computed on every read and not cached. It blocks the calling thread until the
     * repository answers, and getOrThrow rethrows any failure.
     */
    private val feature: Feature
        get() {
            return runBlocking {
                clientIdRepository.getFeature(SpecialClientId.GlobalBathymetryClientId).getOrThrow()
            }
        }

    private val passphrase: ByteArray
        get() {
            // A non-null value that is not a String makes this cast throw ClassCastException, so
            // only an absent or null value reaches KeyNotPresent.
            val passphrase = feature.properties[KEY] as String?
            if (passphrase == null) {
                throw ClientIdError.Feature.KeyNotPresent
            }
            // Kotlin's toByteArray encodes the string as UTF-8.
            return passphrase.toByteArray()
        }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return SupportFactory(passphrase).create(configuration)
    }

    private companion object {
        private const val KEY = "key"
    }
}
