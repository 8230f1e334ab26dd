/*
 * Carries one device location sample; latitude and longitude may be null.
 */
package eu.eldenia.app.deepersreporting

data class DeeperLocationRecord(
	val id: Int,
	val mac: String,
	val mcu: String,
	var timestamp: Long,
	var latitude: Double?,
	var longitude: Double?,
	val userId: Long,
	val model: String,
	val isSynced: Boolean = false
) {
    companion object {
        /**
         * Builds a record without an id; isSynced defaults to false.
         */
        fun createRecord(
            mac: String,
            mcu: String,
            timestamp: Long,
            latitude: Double?,
            longitude: Double?,
            userId: Long,
            model: String,
            isSynced: Boolean = false
        ): DeeperLocationRecord {
            // The id is always 0 here, so records built this way share it until copy sets another.
            return DeeperLocationRecord(
                0, mac, mcu, timestamp, latitude, longitude, userId, model, isSynced
            )
        }
    }
}
