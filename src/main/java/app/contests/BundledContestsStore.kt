/*
 * Reads the contest list shipped in the app's assets and decodes it from JSON, turning every
 * failure into a ContestException.
 */
package app.contests

import android.content.res.AssetManager
import app.serialization.createJson
import eu.eldenia.features.contests.data.api.ContestDTO
import kotlinx.serialization.json.decodeFromStream

internal class BundledContestsStore(private val assetManager: AssetManager) : ContestLocalSource {
    override suspend fun loadLocal(): List<ContestDTO> {
        return try {
            val stream = assetManager.open("json/default_contests.json")
            // use closes the asset stream even when decoding throws.
            stream.use { createJson().decodeFromStream<List<ContestDTO>>(it) }
        } catch (exception: Throwable) {
            // Catching Throwable means a missing file and malformed JSON both end up here, kept as
            // the cause.
            throw ContestException(cause = exception)
        }
    }
}
