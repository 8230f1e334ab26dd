/*
 * Records that a document is marked in a contest; the pair forms the key, so each mark is stored
 * once.
 */
package app.contest

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "contest_user_marks",
    primaryKeys = ["doc_id", "contest_id"]
)
data class ContestUserMarkDatabaseEntity(

    @ColumnInfo(name = "doc_id", index = true)
    val docId: String,

    @ColumnInfo(name = "contest_id", index = true)
    val contestId: Long

)
