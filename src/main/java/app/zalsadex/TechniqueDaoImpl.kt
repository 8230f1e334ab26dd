/*
 * Answers the three technique lookups with one shared SQL query that differs only in its WHERE
 * clause and bound arguments. query runs on the IO dispatcher, binds args to the ? marks in order,
 * and maps each cursor row by column position. Top-level techniques are the ones whose parent_id
 * is their own id.
 */
package app.zalsadex

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The fishing database's techniques, read as BaitDaoImpl reads its baits: each with its name in
 * the given language, or in English where that is missing, in the translation's order.
 */
class TechniqueDaoImpl(private val db: RoomDatabase) : MarkDao {

    override suspend fun getTechniques(language: String): List<TranslatedTechnique> =
        query("t.id = t.parent_id AND languageCode LIKE ?", language)

    override suspend fun getTechnique(id: String, language: String): TranslatedTechnique? =
        query("t.id = ? AND languageCode LIKE ?", id, language).firstOrNull()

    /**
     * The first condition leaves out the top-level technique itself, whose parent_id equals its
     * id; getTechniquesFrom(3, "de") binds 3, then "de".
     */
    override suspend fun getTechniquesFrom(parentId: Int, language: String): List<TranslatedTechnique> =
        query("t.id <> t.parent_id AND t.parent_id = ? AND languageCode LIKE ?", parentId, language)

    private suspend fun query(where: String, vararg args: Any): List<TranslatedTechnique> = withContext(Dispatchers.IO) {
        // Both joins are inner, so a technique with no row in the requested language, or with no
        // English row, is left out; a null order_no counts as 0 and sorts first.
        val sql = """
            SELECT t.id, t.code,
                CASE WHEN tt.name IS NOT NULL THEN tt.name ELSE fallback.name END AS name,
                t.parent_id, t.icon_path, tt.language_code AS languageCode,
                CASE WHEN tt.order_no IS NOT NULL THEN tt.order_no ELSE 0 END AS orderNo
            FROM techniques AS t
            INNER JOIN technique_translations AS tt ON t.id = tt.technique_id
            INNER JOIN technique_translations AS fallback ON t.id = fallback.technique_id AND fallback.language_code LIKE 'en'
            WHERE $where
            ORDER BY orderNo
        """
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    // Column indexes follow the SELECT list, so reordering that list changes which
                    // value reaches each constructor argument.
                    add(
                        TranslatedTechnique(
                            cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                            cursor.getString(4), cursor.getString(5), cursor.getInt(6),
                        ),
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
