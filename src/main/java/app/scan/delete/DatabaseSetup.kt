/*
 * A DeleteEmptyScans implementation that holds a context, the local repository and a scan session
 * database provider, and declares no members of its own.
 */
package app.scan.delete

import android.content.Context
import app.data.LocalRepository
import database.ScanSessionDatabaseProvider

class DatabaseSetup(
    private val context: Context,
    private val repository: LocalRepository,
    private val databaseProvider: ScanSessionDatabaseProvider
) : DeleteEmptyScans
