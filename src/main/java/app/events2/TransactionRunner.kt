/*
 * Runs each handled block inside one Room transaction on the contests database, rolling back when
 * the block throws.
 */
package app.events2

import androidx.room.withTransaction
import eu.eldenia.features.contests.data.database.ContestsDatabase

class TransactionRunner(
    private val database: ContestsDatabase
) : EventHandler {
    override suspend fun handle(block: suspend () -> Unit) {
        database.withTransaction {
            block()
        }
    }
}
