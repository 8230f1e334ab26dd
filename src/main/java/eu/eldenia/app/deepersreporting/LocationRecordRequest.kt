/*
 * Has the same fields as DeeperLocationRecord, except userId may be null and defaults to null.
 */
package eu.eldenia.app.deepersreporting

data class LocationRecordRequest(
	val id: Int,
	val mac: String,
	val mcu: String,
	var timestamp: Long,
	var latitude: Double?,
	var longitude: Double?,
	val userId: Long? = null,
	val model: String,
	val isSynced: Boolean = false
)
