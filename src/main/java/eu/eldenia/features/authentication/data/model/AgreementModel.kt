/*
 * An agreement record used both as a Room row in table "agreements" and as a kotlinx-serialization
 * payload; code is the primary key, stored in column "id", and must be supplied because it is not
 * generated.
 */
package eu.eldenia.features.authentication.data.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Entity(tableName = "agreements")
data class AgreementModel(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    val code: String,
    val title: String = "",
    val description: String = "",
    val text: String = "",
    val mandatory: Boolean = false,
    val status: String? = null,
    val channels: List<String>? = null,
    val signedOn: String? = null,
    val isDirty: Boolean = false,
) {
    // Lists only the code and state fields, not the texts or channels.
    override fun toString(): String =
        "AgreementModel(code=$code, mandatory=$mandatory, signedOn=$signedOn, status=$status, isDirty=$isDirty)"
}
