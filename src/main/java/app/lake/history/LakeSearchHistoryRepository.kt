/*
 * Keeps a most-recent-last history of lake search results in SharedPreferences as one JSON array
 * under a single key. Each operation reloads and decodes the whole list, changes it, and writes
 * the full list back, so nothing is cached between calls. Entries are matched by entity id. Adding
 * an existing entry moves it to the end, and adding a new entry to a full list drops the oldest
 * first.
 */
package app.lake.history

import android.content.SharedPreferences
import app.geo.SearchResult
import app.history.FavoriteStore
import app.geo.LakeSearchHistoryModel as WaterArea
import app.valrovan.mapper.toEntity
import app.valrovan.mapper.toWaterArea
import app.serialization.createJson
import eu.eldenia.features.valrovan.data.entity.LakeSearchHistoryEntity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import logging.Logger
import app.result.Result
import app.result.asSuccess
import maintenance.putValue

class LakeSearchHistoryRepository(
    private val preferences: SharedPreferences,
) : FavoriteStore {
    override fun add(item: SearchResult) {
        val entity = item.toEntity()
        // containsEntity matches by id, but moveToEnd looks the entry up with full equality.
        if (containsEntity(entity)) {
            moveToEnd(entity)
        } else {
            insertEntry(entity)
        }
    }

    override fun remove(item: SearchResult) {
        val entity = item.toEntity()
        // Drops every stored entry with this id and keeps the others in order; the list is written
        // back even when nothing matched.
        val currentData = loadHistory().filterNot { it.id == entity.id }
        preferences.putValue(
            LAKE_SEARCH_HISTORY_KEY,
            createJson().encodeToString(currentData),
        )
    }

    override fun contains(item: SearchResult): Boolean = containsEntity(item.toEntity())

    override fun clear() {
        // Removing the key itself makes later loads fall back to the "[]" default.
        preferences
            .edit()
            .remove(LAKE_SEARCH_HISTORY_KEY)
            .apply()
    }

    private fun insertEntry(entry: LakeSearchHistoryEntity) {
        val currentData = loadHistory().toMutableList()

        // With the cap of 5, a sixth new entry first removes index 0, the oldest, so the size
        // stays 5.
        if (currentData.size < MAX_HISTORY_ENTRIES) {
            currentData.add(entry)
        } else {
            currentData.removeAt(0)
            currentData.add(entry)
        }

        preferences.putValue(
            LAKE_SEARCH_HISTORY_KEY,
            createJson().encodeToString(currentData),
        )
    }

    private fun moveToEnd(entity: LakeSearchHistoryEntity) {
        val currentData = loadHistory().toMutableList()
        val index = currentData.indexOf(entity)
        // If no stored entry equals the entity in every field, nothing is written.
        if (index < 0) {
            return
        }
        currentData.removeAt(index)
        currentData.add(entity)

        preferences.putValue(
            LAKE_SEARCH_HISTORY_KEY,
            createJson().encodeToString(currentData),
        )
    }

    private fun containsEntity(entity: LakeSearchHistoryEntity): Boolean =
        loadHistory().any { it.id == entity.id }

    private fun loadHistory(): List<LakeSearchHistoryEntity> {
        val result =
            try {
                val jsonString = preferences.getString(LAKE_SEARCH_HISTORY_KEY, DEFAULT) ?: DEFAULT
                createJson().decodeFromString<List<LakeSearchHistoryEntity>>(jsonString).asSuccess()
            } catch (e: Throwable) {
                Logger.e(e)
                emptyList<LakeSearchHistoryEntity>().asSuccess()
            }

        return when (result) {
            is Result.Success -> result.value
            is Result.Failure -> emptyList()
        }
    }

    override fun get(): List<WaterArea> = loadHistory().map { it.toWaterArea() }

    companion object {
        private const val MAX_HISTORY_ENTRIES = 5
        private const val DEFAULT = "[]"
        private const val LAKE_SEARCH_HISTORY_KEY = "lakeSearchHistoryData"
    }
}
