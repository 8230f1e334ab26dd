/*
 * Clears local data by asking a registrar, a package manager and an HTTP cache to purge, in that
 * fixed order. Failures are collected so that one failing store does not skip the others.
 */
package eu.eldenia.app.feature

import app.clientid.DeviceRegistrar
import eu.eldenia.app.feature.triton.packages.PackageManager
import maintenance.CacheCleaner
import okhttp3.Cache

class GlobalBathymetryPurger internal constructor(
    private val repository: DeviceRegistrar,
    private val packageManager: PackageManager,
    private val cache: Cache
) : CacheCleaner {

    // Every step runs even if an earlier one fails; all failures are reported together.
    override suspend fun purge() {
        val errors = mutableListOf<Throwable>()
        try { repository.purge() } catch (e: Throwable) { errors += e }
        // Evicting the entries first empties the cache before its directory is deleted.
        try { cache.evictAll() } catch (e: Throwable) { errors += e }
        try { cache.directory.delete() } catch (e: Throwable) { errors += e }
        try { packageManager.purge() } catch (e: Throwable) { errors += e }
        if (errors.isNotEmpty()) {
            // Each failure's toString is joined with commas into one message.
            throw Throwable(errors.joinToString())
        }
    }
}
