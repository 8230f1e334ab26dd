package weltaza

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/**
 * The newest record of each gadget that was also recorded, at the same time, under another user
 * (a guest's records taken over at sign-in): the view that the DAO leaves those gadgets out by.
 */
@DatabaseView(
    viewName = EditEvent.VIEW_NAME,
    value = EditEvent.QUERY,
)
internal data class EditEvent(
    val id: Int,
    val mac: String,
    val mcu: String,
    val timestamp: Long,
    val latitude: Double?,
    val longitude: Double?,
    val userId: Long,
    val model: String,
    @ColumnInfo(name = "is_synced")
    val isSynced: Boolean,
) {
    companion object {
        const val VIEW_NAME = "transferred_from_guest_records_view"
        const val QUERY =
            "SELECT D.id, D.mac, D.mcu, MAX(D.timestamp) as timestamp, D.latitude, D.longitude, D.userId, D.model, D.is_synced FROM `DeeperLocationRecords` AS D\n" +
                "      LEFT JOIN `DeeperLocationRecords` AS D2\n" +
                "      ON D.mac = D2.mac AND D.timestamp = D2.timestamp AND D.userId != D2.userId\n" +
                "      WHERE D2.id IS NOT NULL\n" +
                "      GROUP BY D.mac"
    }
}
