/*
 * Holds identification strings for the sonar and boat devices of a connection; every field has a
 * default, so an all-default instance can be built.
 */
package app.sonar3

import app.auth.User2
import device.DeeperModel

data class ConnectionMetadata(
	val deeperMcu : String = "",
	val deeperMac : String = "",
	val deeperHw : String = "",
	val deeperFw : String = "",
	val sonarModel : DeeperModel = DeeperModel.UNKNOWN,
	val userId : Long = User2.empty.id,
	val deviceId : String = "",
	val boatMcu : String = "",
	val boatMac : String = "",
	val boatHw : String = "",
	val boatFw : String = ""
) {
	/**
	 * True only when the four deeper strings are empty and the model is UNKNOWN; boat fields,
	 * userId and deviceId are not checked.
	 */
	val isUnset: Boolean
		get() = deeperMcu.isEmpty() &&
				deeperMac.isEmpty() &&
				deeperHw.isEmpty() &&
				deeperFw.isEmpty() &&
				sonarModel == DeeperModel.UNKNOWN
}
