/*
 * Room entity holding a fish's name, description and slug in one language.
 */
package eu.eldenia.features.marks.data.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "fish_translations",
    indices = [Index(name = "fish_translations_language_unique_index", value = ["fish_id", "language_code"], unique = true)],
)
/**
 * The unique index on fish_id and language_code permits one translation per language for each
 * fish. Name is the only required text column.
 */
data class FishTranslations(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "fish_id")
    val fishId: Int,
    @ColumnInfo(name = "language_code")
    val languageCode: String,
    val name: String,
    val description: String?,
    val slug: String?,
)
