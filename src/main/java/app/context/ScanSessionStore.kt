/*
 * Keeps one open Room ScanSessionDatabase per database name in an in-memory map and runs its file
 * and map work on the injected dispatcher. Before Room opens an existing file, open and migrate
 * read a version number from the file's META_DATA table and open it once through DatabaseHelper
 * with that version. Both then build Room with the registered migrations and write 6 into the
 * META_DATA version row. Closing removes a name from the map, and delete closes the name before
 * removing the database file and its sidecar files.
 */
package app.context

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber
import app.database2.DatabaseHelper
import app.database2.DatabaseMigrations
import eu.eldenia.app.storage.data.database.ScanSessionDatabase
import app.network2.Directory
import java.nio.file.Files
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import database.ScanSessionDatabaseProvider

class ScanSessionStore(
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
) : ScanSessionDatabaseProvider {
    /**
     * Changed only inside withContext(dispatcher) blocks, while contains reads it directly on the
     * caller's thread.
     */
    private val databases = HashMap<String, ScanSessionDatabase>()

    override suspend fun open(name: String): ScanSessionDatabase? {
        Timber.d("open() called with: name = [$name]")

        return withContext(dispatcher) {
            // A cached database is returned as it is, and an existing file is not reopened. Any
            // exception is logged and yields null, and nothing is cached for that name.
            databases[name] ?: try {
                if (context.getDatabasePath(name)
                        .exists()
                ) {
                    val dbVersion = getDatabaseVersion(name)

                    Timber.d("createOrOpen() called with: dbVersion = [$dbVersion]")

                    DatabaseHelper(context, name, dbVersion).apply {
                        // Opening the writable database through DatabaseHelper with the version
                        // read above happens, and is closed again, before Room builds its own
                        // connection.
                        writableDatabase.rawQuery("PRAGMA user_version", null).close()
                        close()
                    }
                }

                createBuilder(name).build().also {
                    // The name is cached only after the build and version write succeed.
                    markVersionCurrent(name)
                    databases[name] = it
                }
            } catch (ex: Exception) {
                Timber.e(ex)

                null
            }
        }
    }

    override suspend fun closeAll() {
        return withContext(dispatcher) {
            // Every cached database is closed before the map is cleared, so no closed instance
            // stays reachable through open.
            databases.forEach { (_, db) -> db.close() }
            databases.clear()
        }
    }

    override fun contains(name: String) = databases.containsKey(name)

    override suspend fun migrate(name: String) {
        withContext(dispatcher) {
            if (!context.getDatabasePath(name).exists()) {
                return@withContext
            }

            // The coroutine suspends until Room's onOpen callback resumes it, so the database must
            // actually be opened for migrate to return.
            suspendCancellableCoroutine<Unit> { cont ->
                val dbVersion = getDatabaseVersion(name)

                Timber.d("startMigration() called with: dbVersion = [$dbVersion]")

                DatabaseHelper(context, name, dbVersion).apply {
                    writableDatabase.rawQuery("PRAGMA user_version", null).close()
                    close()
                }

                val database = createBuilder(name)
                    .addCallback(object : RoomDatabase.Callback() {
                        override fun onOpen(db: SupportSQLiteDatabase) {
                            super.onOpen(db)

                            cont.resume(Unit)
                        }
                    })
                    .build()

                // If the caller is cancelled while waiting, the Room instance is closed so its
                // connection is not left open.
                cont.invokeOnCancellation {
                    database.close()
                }

                // Force database creation to trigger callbacks, doesn't really matters what call is done
                database.tagDao().getAll()

                // Runs only after the DAO call has opened the database, then the instance is
                // closed because migrate does not cache it.
                markVersionCurrent(name)

                database.close()
            }
        }
    }

    override suspend fun delete(name: String) {
        // Releases any cached connection first, so the files are not deleted under an open
        // database.
        close(name)

        withContext(dispatcher) {
            val directory = Directory(context).databaseDir().toPath()

            val database = directory.resolve(name)
            val shm = directory.resolve("$name-shm")
            val wal = directory.resolve("$name-wal")
            val journal = directory.resolve("$name-journal")

            // Sidecar files go first and the main file last. The first failure stops the remaining
            // deletions and is only logged.
            runCatching {
                // delete files: shm, wal, journal and database
                Files.deleteIfExists(shm)
                Files.deleteIfExists(wal)
                Files.deleteIfExists(journal)
                Files.deleteIfExists(database)
            }.getOrElse {
                Timber.w(it, "delete: $name")
            }
        }
    }

    override suspend fun close(name: String): Unit? {
        return withContext(dispatcher) {
            // Yields null when the name was not open, and Unit when a cached database was closed.
            databases.remove(name)?.close()
        }
    }

    private fun createBuilder(name: String): RoomDatabase.Builder<ScanSessionDatabase> {
        return Room.databaseBuilder(context, ScanSessionDatabase::class.java, name)
            .addMigrations(DatabaseMigrations.getMigration1To2())
            .addMigrations(DatabaseMigrations.getMigration2To3())
            .addMigrations(DatabaseMigrations.getMigration3To4())
            .addMigrations(DatabaseMigrations.getMigration4To5())
            .addMigrations(DatabaseMigrations.getMigration5To6())
            .addMigrations(DatabaseMigrations.getMigration6To7())
    }

    /**
     * Returns 6 if the file or META_DATA cannot be read. It returns 1 if there is no version row.
     * Otherwise it returns the second column of the version row, with 0 mapped to 1, so a stored 0
     * gives 1 and a stored 4 gives 4.
     */
    private fun getDatabaseVersion(name: String): Int {
        var database: SQLiteDatabase? = null
        val result = try {
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null)
                .also { database = it }
                .rawQuery("SELECT * FROM `META_DATA`", null)
        } catch (e: Exception) {
            database?.close()
            // Falls back to version 6 when META_DATA cannot be read
            return 6
        }

        // The cursor is not expected to be null, but that case closes the handle and reports
        // version 1.
        val cursor = result ?: run {
            database?.close()
            return 1
        }

        return try {
            cursor.use {
                while (it.moveToNext()) {
                    val key = it.getString(0)

                    if (key == "version") {
                        return it.getInt(1).let { version -> if (version == 0) 1 else version }
                    }
                }
            }

            1 // Default version
        } catch (e: Exception) {
            // Falls back to version 6 when META_DATA cannot be read
            return 6
        } finally {
            // Runs on every exit path after the query, including the early return from inside the
            // loop, so the handle opened above is closed.
            database?.close()
        }
    }

    /**
     * moveToFirst steps the cursor, which makes the UPDATE run. Failures are only logged, so open
     * and migrate still succeed.
     */
    private fun markVersionCurrent(name: String) {
        try {
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null)
                .use { db ->
                    db.rawQuery("UPDATE `META_DATA` SET `value` = 6 WHERE `key` = 'version'", null)
                        .use { it.moveToFirst() }
                }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }
}
