package app.mission.events

import com.lanreren.deeper.sdk.core.DeeperInfo

/**
 * A bait boat's device info read anew during the connection.
 */
data class DeeperInfoUpdate(val deeperInfo: DeeperInfo) : ConnectionStatus.ConnectionAttempt
